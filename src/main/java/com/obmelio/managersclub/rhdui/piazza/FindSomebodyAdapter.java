/*
 * Binds people search results into list rows and recycles row views through a
 * FindSomebodyViewHolder stored in each row's tag. Each row shows an avatar, a VIP flag for user
 * status 5, the name joined with the position, the company, and a relation icon chosen from the
 * relation code.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

public class FindSomebodyAdapter extends RhdBaseListAdapter<RhdFindSomebodyEntity> {

	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
		View result;
		FindSomebodyViewHolder holder;
		// A new row is inflated and its children are looked up once; recycled rows reuse the
		// holder from their tag.
		if (null == convertView) {
			holder = new FindSomebodyViewHolder(this);
			result = getInflater(parent.getContext()).inflate(R.layout.find_somebody_result_item, parent, false);
			
			holder.avatar = (RhdImageView) result.findViewById(R.id.piazza_item_avatar);
			holder.vipFlag = (ImageView) result.findViewById(R.id.user_vip_flag);
			holder.name = (TextView) result.findViewById(R.id.piazza_item_name);
			holder.company = (TextView) result.findViewById(R.id.piazza_item_company);
			holder.helpFlag = (ImageView) result.findViewById(R.id.piazza_item_resource_help_flag);
			
			result.setTag(holder);
		} else {
			result = convertView;
			holder = (FindSomebodyViewHolder) result.getTag();
		}
		
		RhdFindSomebodyEntity entity = getItemAt(position);
		// For a null entity the row is returned without rebinding any view.
		if (null != entity) {
			holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), entity.getImg_name());
			int status;
			try {
				// Parsed as in AccountPagerAdapter: a null or unparseable status becomes -1, so
				// only exactly 5 shows the flag.
				status = Integer.valueOf(entity.getUser_status());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				status = -1;
			}
			if (status == 5) {
				holder.vipFlag.setVisibility(View.VISIBLE);
			} else {
				holder.vipFlag.setVisibility(View.GONE);
			}

			String content = entity.getReal_name();
			String jobPosition = entity.getPosition();
			if (!TextUtils.isEmpty(jobPosition)) {
				// For example, position "Manager" turns the text into "name | Manager"; an empty
				// position adds nothing.
				content += " | " + jobPosition;
			}
			holder.name.setText(content);

			holder.company.setText(null == entity.getCompany() ? "" : entity.getCompany());
			
			String relation = entity.getRelation();
			// Codes "1" and "2" show two different icons and "3" hides the flag. Any other value,
			// including null, leaves helpFlag untouched, so a recycled row keeps its previous
			// state.
			if ("1".equals(relation)) {
				holder.helpFlag.setVisibility(View.VISIBLE);
				holder.helpFlag.setBackgroundResource(R.drawable.icon_yidu);
			} else if ("2".equals(relation)) {
				holder.helpFlag.setVisibility(View.VISIBLE);
				holder.helpFlag.setBackgroundResource(R.drawable.icon_erdu);
			} else if ("3".equals(relation)) {
				holder.helpFlag.setVisibility(View.GONE);
			}
		}

		return result;
	}

}
