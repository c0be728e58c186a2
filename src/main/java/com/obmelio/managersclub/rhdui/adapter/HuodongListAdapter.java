/*
 * Binds event entities to rows and reuses a HuodongViewHolder kept as the view tag. A row whose id
 * is "-1" is drawn as a review header instead of content, and its position is stored in
 * markPosition. replaceItems resets markPosition to the new list size after the base class swaps
 * the items. Ordinary rows get a cover image, theme, time range, city plus address, and either an
 * ended label or an applicant count.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

import java.util.List;

public class HuodongListAdapter extends RhdBaseListAdapter<FuwuHuodongEntity> {

	/**
	 * Position of the last "-1" header row bound. It equals items.size() right after replaceItems.
	 */
	private int markPosition = 0;

	@Override
	protected View newView(int position, View convertView, ViewGroup parent,
			int viewType) {
		FuwuHuodongEntity entity = items.get(position);
		HuodongViewHolder vh = null;
		if (convertView == null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.fuwu_huodong_item, parent, false);
			vh = new HuodongViewHolder();
			vh.itemContent = (LinearLayout) convertView.findViewById(R.id.item_content);
			vh.huiguItem = (TextView) convertView.findViewById(R.id.huigu_item);
			vh.image = (NetworkImageView) convertView.findViewById(R.id.huodong_item_image);
			vh.title = (TextView) convertView.findViewById(R.id.huodong_item_title);
			vh.time = (TextView) convertView.findViewById(R.id.huodong_item_time);
			vh.location = (TextView) convertView.findViewById(R.id.huodong_item_weizhi);
			vh.personCount = (TextView) convertView.findViewById(R.id.huodong_item_person_count);
			convertView.setTag(vh);
		} else {
			vh = (HuodongViewHolder) convertView.getTag();
		}
		// getId must be non-null here, and the "-1" id is compared as a string.
		if(entity.getId().equals("-1")){
			vh.huiguItem.setVisibility(View.VISIBLE);
			vh.itemContent.setVisibility(View.GONE);
			markPosition = position;
		}else{
			vh.huiguItem.setVisibility(View.GONE);
			vh.itemContent.setVisibility(View.VISIBLE);
			if(entity.getCover_img() != null){
				String url = "";
				// A relative path gets the host prefix, so "/up/a.jpg" becomes the host followed
				// by "/up/a.jpg". A path that already contains the host is used as it is.
				if(entity.getCover_img().contains("http://app.service.example")){
					url = entity.getCover_img();
				}else{
					url = "http://app.service.example" + entity.getCover_img();
				}
				vh.image.setImageUrl(url, ImageCacheManager.getInstance().getRequestQueue());
			}else{
				// Clears the picture so a recycled row does not keep the previous item's cover.
				vh.image.setImageBitmap(null);
			}

			if(entity.getTheme() != null){
				vh.title.setText(entity.getTheme());
			}
			if(entity.getStart_time() != null){
				// Both times use "MM月dd日 HH:mm" and are joined by " 至 ".
				vh.time.setText(DateUtils.convertFormat(entity.getStart_time(),"MM月dd日 HH:mm") + " 至 " + DateUtils.convertFormat(entity.getEnd_time(),"MM月dd日 HH:mm"));
			}
			if(entity.getCity() != null){
				// The city code is turned into an area name, and the address is appended after a
				// space.
				String cityValue = DictionaryUtils.getAreaName(entity.getCity());
				vh.location.setText(cityValue + " " + entity.getAddress());
			}
			// getStatus must be non-null. Any status other than "1" shows "已结束" on the ended
			// background. Status "1" with a set limit shows applied/allowed, so 12 of 30 reads
			// "12/30".
			if(!entity.getStatus().equals("1")){
				vh.personCount.setText("已结束");
				vh.personCount.setBackgroundResource(R.drawable.huodong_jieshu_bg);
			}else if(entity.getAllow_people() != null){
				vh.personCount.setText(entity.getApply_people() +"/" + entity.getAllow_people());
				vh.personCount.setBackgroundResource(R.drawable.huodong_bg);
			}
		}
		
		return convertView;
	}

	@Override
	public void replaceItems(List<FuwuHuodongEntity> list) {
		super.replaceItems(list);
		// Runs after super, so items already holds the new list.
		markPosition = items.size();
	}
}
