/*
 * Binds a news list into reused row views, where the first row is drawn as a large top item and
 * later rows as compact entries with count, date and author. newView creates or recycles a row,
 * caches its child views in a NewsViewHolder stored as the view tag, and fills them from the
 * entity at that position. updateItems changes the inherited items list and then notifies the
 * list, so the next newView calls draw the new contents.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

import java.util.List;

public class NewsAdapter extends RhdBaseListAdapter<ZixunEntity> {

	/**
	 * Kept from the last updateItems call; in the code shown it is only read inside that same
	 * call.
	 */
	private List<ZixunEntity> topItems = null;
	/**
	 * Appended to the end of items on every updateItems call; it is not used afterwards either.
	 */
	private List<ZixunEntity> pageItems = null;

	@SuppressWarnings("deprecation")
	@Override
	protected View newView(int position, View view, ViewGroup parent, int flavor) {

		NewsViewHolder holder = null;

		// A null view means a new row: inflate it once and cache its children in the tag, so
		// recycled rows skip findViewById.
		if (view == null) {
			
			holder = new NewsViewHolder();
			LayoutInflater inflater = LayoutInflater.from(MainApplication.getInstance());
			view = inflater.inflate(R.layout.fuwu_zixun_item, parent, false);
			
			holder.topParent = view.findViewById(R.id.fuwu_zixun_item_top_parent);
			holder.topImage = (NetworkImageView) view.findViewById(R.id.fuwu_zixun_top_image);
			holder.topTitle = (TextView) view.findViewById(R.id.fuwu_zixun_top_title);
			
			holder.itemParent = view.findViewById(R.id.fuwu_zixun_item_zixun_parent);
			holder.image = (NetworkImageView) view.findViewById(R.id.fuwu_zixun_image);
			holder.title = (TextView) view.findViewById(R.id.fuwu_zixun_title);
			holder.count = (TextView) view.findViewById(R.id.fuwu_zixun_count);
			holder.time = (TextView) view.findViewById(R.id.fuwu_zixun_time);
			holder.author = (TextView) view.findViewById(R.id.fuwu_zixun_name);
			
			view.setTag(holder);
			
		} else {
			
			holder = (NewsViewHolder) view.getTag();
		}
		
		// Reads the inherited items list directly, so position must be below its size.
		final ZixunEntity it = items.get(position);//始终是ZixunEntity
		// Both layouts sit in one row and only their visibility changes, so each branch must set
		// both parents; a recycled row may have shown the other layout.
		if (position == 0) { // 第一条显示为置顶大图
			
			holder.topParent.setVisibility(View.VISIBLE);
			holder.itemParent.setVisibility(View.GONE);
			
			holder.topTitle.setText(it.getTitle());
			// Row 0 loads getToppic, while later rows load getIndexPic into a different image
			// view.
			holder.topImage.setImageUrl(it.getToppic(), ImageCacheManager.getInstance().getRequestQueue());
			
		} else {
			
			holder.topParent.setVisibility(View.GONE);
			holder.itemParent.setVisibility(View.VISIBLE);

			holder.title.setText(it.getTitle());
			holder.image.setImageUrl(it.getIndexPic(), ImageCacheManager.getInstance().getRequestQueue());
			
			// Null count, time or author clear the recycled row's previous text.
			if (it.getCounts() != null) {
				
				holder.count.setText("浏览："+it.getCounts());
			} else {
				holder.count.setText("");
			}
			
			if (it.getDtTime() != null) {
				
				// Only the date is shown, formatted with the "yyyy-MM-dd" pattern.
				holder.time.setText(DateUtils.formatDate(it.getDtTime(), "yyyy-MM-dd"));
				
			} else {
				holder.time.setText("");
			}
			
			if (it.getAuthor() != null) {
				
				holder.author.setText(it.getAuthor());
			} else {
				holder.author.setText("");
			}
			
		}

		return view;
			
	}
	
	/**
	 * Swaps the first entry for topItems when they are given, then appends pageItems. Example: [A,B]
	 * with top [T] and pageItems [C] becomes [T,B,C].
	 */
	public void updateItems(List<ZixunEntity> topItems, List<ZixunEntity> pageItems) {

		this.topItems = topItems;
		this.pageItems = pageItems;
		
		if (this.topItems != null) {
			
			// Guards remove(0), which would throw on an empty list; with an empty list the top
			// items are just inserted.
			if (items.size() > 0) {
				
				// Exactly one existing entry is removed, however many top items follow; with [A,B]
				// and top [T1,T2] the result starts [T1,T2,B].
				items.remove(0);
			}
			
			items.addAll(0, this.topItems);
		}
		
		items.addAll(this.pageItems);
		
		// Without this call the list would keep showing the old rows until something else
		// refreshes it.
		this.notifyDataSetChanged();
	}

}
