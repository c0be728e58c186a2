/*
 * Binds position entries into job rows and changes what each row shows by the mode given to the
 * constructor. newView inflates a row or reuses a cached PositionViewHolder, fills the shared
 * fields such as title, place, salary, avatar, user name and time, and then runs one mode branch.
 * Mode 1 replaces the time and view-count text with application counts and shows deleted and
 * new-resume flags. Mode 3 shows a selection mark whose state comes from the base adapter's
 * isSelected. Mode 4 marks new and seen rows, and every other mode shows only the interest flag.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.view.WordWrapView;

public class PositionAdapter extends RhdBaseListAdapter<FuwuZhiweiEntity> {

	/**
	 * Chooses the branch at the end of newView: 1, 3 and 4 get their own branches and every other
	 * value takes the default branch.
	 */
	private int mode;

	public PositionAdapter(int mode) {

		this.mode = mode;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected View newView(int index, View view, ViewGroup parent, int flavor) {

		PositionViewHolder holder = null;

		if (view == null) {

			// The holder is built with this adapter, and it is stored as the view tag so a
			// recycled row can get it back.
			holder = new PositionViewHolder(this);
			LayoutInflater inflater = this.getInflater(parent.getContext());
			view = inflater.inflate(R.layout.fuwu_zhiwei_item, parent, false);

			holder.title = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_title);
			holder.company = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_company);
			holder.place = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_place);
			holder.salary = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_salary);
			holder.time = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_time);
			holder.newResumeFlag = (TextView) view.findViewById(R.id.fuwu_zhiwei_new_resume);//是否有新简历
			holder.deletedFlag = (ImageView) view.findViewById(R.id.zhiwei_is_del);//是否删除了
			holder.selectedFlag = (ImageView) view.findViewById(R.id.zhiwei_is_selected);//是否选中
			holder.likeFlag = (ImageView) view.findViewById(R.id.fuwu_zhiwei_like);
			holder.property = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_property);
			holder.skills = (WordWrapView) view.findViewById(R.id.fuwu_zhiwei_item_skill);
			holder.seeCount = (TextView) view.findViewById(R.id.see_count);//阅读量

			holder.skillsTopLine = view.findViewById(R.id.skills_top_line);
			
			holder.avatar = (RhdImageView) view.findViewById(R.id.fuwu_zhiwei_item_user_avatar);
			holder.vipFlag = (ImageView) view.findViewById(R.id.user_vip_flag);
			holder.userName = (TextView) view.findViewById(R.id.fuwu_zhiwei_item_user_name);

			view.setTag(holder);
		} else {

			holder = (PositionViewHolder) view.getTag();
		}

		// These views are hidden on every bind and nothing here shows them again.
		holder.property.setVisibility(View.GONE);

		holder.skillsTopLine.setVisibility(View.GONE);
		holder.skills.setVisibility(View.GONE);

		FuwuZhiweiEntity position = getItemAt(index);

		// Title, company, city and salary are set only when their value is non-null.
		if (position.getPosition_name() != null) {
			holder.title.setText(position.getPosition_name());
		}

		if (position.getCompany_name() != null) {
			holder.company.setText(position.getCompany_name());

		}

		// A non-blank multi-city string wins and its area names are joined; only otherwise is the
		// single city code turned into a full area name.
		if (position.getMultiselect_city() != null
				&& !position.getMultiselect_city().trim().equals("")) {

			String multiselec_city = DictionaryUtils
					.joinAreaNames(position.getMultiselect_city());
			holder.place.setText(multiselec_city);
		} else if (position.getCity() != null) {
			String city = DictionaryUtils.getAreaFullName(position.getCity());
			holder.place.setText(city);
		}

		if (position.getPayment() != null) {

			String payment = DictionaryUtils
					.getScaleRange(position.getPayment());
			// The yearly suffix is added after the range text, so a range "R" shows as "R/年".
			holder.salary.setText(payment + "/年");
		}

		holder.avatar.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), position.getImg_name());
		
		// 5：会员
		String user_status = position.getUser_status();
		// Stays -1 when user_status is null or not a number, because Integer.valueOf throws
		// NumberFormatException for both and the catch keeps the default; only 5 shows the VIP
		// mark.
		int isVip = -1;
		try {
			isVip = Integer.valueOf(user_status);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (isVip == 5) {
			holder.vipFlag.setVisibility(View.VISIBLE);
		} else {
			holder.vipFlag.setVisibility(View.GONE);
		}
		
		String real_name = position.getReal_name();
		String world_status = position.getPosition();
		String fuhao = " | ";
		// The position is added only when it is non-empty, so name "X" with position "Y" shows "X
		// | Y" and with no position shows just "X".
		if (!TextUtils.isEmpty(world_status)) {
			
			real_name = real_name + fuhao + world_status;
		}
		
		holder.userName.setText(real_name);

		if (position.getCreate_time() != null) {

			// The create time is parsed and then turned into relative text such as the holder's
			// "2个月前" example.
			String time = DateUtils.friendlyTime(DateUtils.parseDateTime(position.getCreate_time()));
			holder.time.setText(time);
		}

		// This is the default view-count text; mode 1 overwrites it just below with views and
		// interested counts.
		holder.seeCount.setText(position.getViews() + "阅读");
		if (mode == 1) {

			holder.seeCount.setText(position.getViews() + "阅读/"
					+ position.getBe_interested() + "感兴趣");
			// In mode 1 the time view is reused for application and unhandled counts, with an icon
			// drawn to its left.
			holder.time.setText(position.getApplications() + "投/"
					+ position.getNoDeal() + "未处理");

			Drawable drawable = MainApplication.getInstance().getResources()
					.getDrawable(R.drawable.myresume);
			if (drawable != null) {
				// setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
				// to the drawable's minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.time.setCompoundDrawables(drawable, null, null, null);
			}
			holder.likeFlag.setVisibility(View.GONE);

			String is_del = position.getIs_del();
			// A deleted position hides the new-resume flag even when is_see is "1"; the flag shows
			// only for rows that are not deleted.
			if ("1".equals(is_del)) {

				holder.newResumeFlag.setVisibility(View.GONE);
				holder.deletedFlag.setVisibility(View.VISIBLE);
			} else {

				holder.deletedFlag.setVisibility(View.GONE);

				if ("1".equals(position.getIs_see())) {

					holder.newResumeFlag.setVisibility(View.VISIBLE);
				} else {

					holder.newResumeFlag.setVisibility(View.GONE);
				}

			}

		} else if (mode == 3) {//选择职位标识

			holder.selectedFlag.setVisibility(View.VISIBLE);

			// Wanted positions ("1") get a disabled mark and "0" an enabled one; any other value
			// leaves the enabled state unchanged.
			String is_wanted = position.getIs_wanted();
			if ("1".equals(is_wanted)) {

				holder.selectedFlag.setEnabled(false);
			} else if ("0".equals(is_wanted)) {

				holder.selectedFlag.setEnabled(true);
			}

			// Selection comes from the base adapter's record for this index, not from the entity.
			boolean selected = isSelected(index);
			holder.selectedFlag.setSelected(selected);

		} else if (mode == 4) {

			if ("1".equals(position.getIs_new())) {

				// Mode 4 puts its own "新" text into the new-resume flag.
				holder.newResumeFlag.setText("新");
				holder.newResumeFlag.setVisibility(View.VISIBLE);
			} else {

				holder.newResumeFlag.setVisibility(View.GONE);
			}
			
			if ("1".equals(position.getIs_see())) {
				
				// Both branches set the background, so a recycled row never keeps the color of the
				// row it showed before.
				view.setBackgroundColor(Color.parseColor("#FFFAE7"));
			} else {
				
				view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}

			if ("1".equals(position.getInterested())) {

				holder.likeFlag.setVisibility(View.VISIBLE);
			} else {

				holder.likeFlag.setVisibility(View.GONE);
			}
		} else {

			// Default branch: only the interest flag depends on the entity, and it shows only for
			// "1".
			String interested = position.getInterested();
			if ("1".equals(interested)) {

				holder.likeFlag.setVisibility(View.VISIBLE);
			} else {

				holder.likeFlag.setVisibility(View.GONE);
			}
		}

		return view;
	}

}
