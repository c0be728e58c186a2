/*
 * Binds ZixunEntity items into rows showing image, title, view count, date and author, and reuses
 * row views through a ZixunViewHolder stored in each row's tag.
 */
package com.obmelio.managersclub.rhdui.zixun;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ZixunAdapter extends RhdBaseListAdapter<ZixunEntity> {

	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int viewType) {
		View result;
		ZixunViewHolder holder;

		// Read straight from items, so position must lie within the list.
		ZixunEntity entity = items.get(position);
		// Only new rows are inflated and have their children looked up; recycled rows bring their
		// holder in the tag.
		if (null == convertView) {
			holder = new ZixunViewHolder();

			result = getInflater(parent.getContext()).inflate(R.layout.activity_find_zixun_list_item, parent, false);

			holder.image = (NetworkImageView) result.findViewById(R.id.fuwu_zixun_image);
			holder.title = (TextView) result.findViewById(R.id.fuwu_zixun_title);
			holder.count = (TextView) result.findViewById(R.id.fuwu_zixun_count);
			holder.time = (TextView) result.findViewById(R.id.fuwu_zixun_time);
			holder.author = (TextView) result.findViewById(R.id.fuwu_zixun_name);

			result.setTag(holder);
		} else {
			result = convertView;
			holder = (ZixunViewHolder) result.getTag();
		}
		

		holder.title.setText(entity.getTitle());
		// The image loads through ImageCacheManager's shared request queue.
		holder.image.setImageUrl(entity.getOriginalPic(), ImageCacheManager.getInstance().getRequestQueue());
		// Each optional field is reset to empty text when null, so a recycled row never shows the
		// previous item's values. A count of 12 shows as the browse prefix followed by 12.
		if (null != entity.getCounts()) {
			holder.count.setText("浏览：" + entity.getCounts());
		} else {
			holder.count.setText("");
		}
		if (null != entity.getDtTime()) {
			// Only the date part is shown, in yyyy-MM-dd form.
			holder.time.setText(DateUtils.formatDate(entity.getDtTime(), "yyyy-MM-dd"));
		} else {
			holder.time.setText("");
		}
		if (null != entity.getAuthor()) {
			holder.author.setText(entity.getAuthor());
		} else {
			holder.author.setText("");
		}

		return result;
	}

}
