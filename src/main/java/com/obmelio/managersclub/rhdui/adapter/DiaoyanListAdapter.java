/*
 * Binds survey-style entities to list rows. newView inflates the row layout only when no recycled
 * view is given, caches its children in a DiaoyanViewHolder stored as the view tag, then fills the
 * title, image, date range and end marker from the item at the position.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.DiaoyanEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class DiaoyanListAdapter extends RhdBaseListAdapter<DiaoyanEntity> {

	@Override
	protected View newView(int position, View convertView,
			ViewGroup parent, int viewType) {
		// items is held by the base adapter, and position must lie inside it or get throws.
		DiaoyanEntity entity = items.get(position);
		DiaoyanViewHolder vh = null;
		if (convertView == null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.fuwu_diaoyan_item_lay, parent, false);
			vh = new DiaoyanViewHolder();
			vh.image = (NetworkImageView) convertView.findViewById(R.id.fuwu_diaoyan_image);
			vh.title = (TextView) convertView.findViewById(R.id.fuwu_diaoyan_title);
			vh.time = (TextView) convertView.findViewById(R.id.fuwu_diaoyan_time);
			vh.endImage = (ImageView) convertView.findViewById(R.id.end_image);
			convertView.setTag(vh);
		} else {
			vh = (DiaoyanViewHolder) convertView.getTag();
		}
		vh.title.setText(entity.getTitle());
		if(entity.getImages() != null){
			// The image URL is loaded through the request queue shared by ImageCacheManager.
			vh.image.setImageUrl(entity.getImages(), ImageCacheManager.getInstance().getRequestQueue());
		}
		// The time text is written only when both dates are present.
		if(entity.getEtime() != null && entity.getDttime() != null){
			// Both dates use the same month-day pattern and are joined by a hyphen, start first,
			// for example "03月05日-03月20日".
			vh.time.setText(DateUtils.formatDate(entity.getDttime(), "MM月dd日") + "-" + DateUtils.formatDate(entity.getEtime(), "MM月dd日"));
		}
		// Only status "1" shows end_image. Any other value, including null, hides it, because
		// equals is called on the literal.
		if("1".equals(entity.getStatus())){
			vh.endImage.setVisibility(View.VISIBLE);
		}else{
			vh.endImage.setVisibility(View.GONE);
		}
		return convertView;
	}
}
