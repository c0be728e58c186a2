/*
 * Backs a picture-picking grid by putting a take-picture cell in front of the caller's item list,
 * building or recycling cell views, and starting image loads whose results AdapterImageCallback
 * applies only to views whose tag still matches. The ItemClickListener instances created per cell
 * read and change this adapter's selectedCount, selectedImages, maxSelect, selectionListener and
 * handler, so those fields hold the selection state the two classes share. release() empties and
 * drops that state, so it should be the last call.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obmelio.managersclub.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	
	final String TAG = getClass().getSimpleName();
	
	Activity activity;
	List<ImageItem> imageItems;
	ImageLoader imageLoader;
	Handler handler = null;
	
	SelectionListener selectionListener = null;
	Map<String, ImageItem> selectedImages = new HashMap<String, ImageItem>();
	
	int selectedCount = 0;
	int maxSelect = 9;
	
	public ImageGridAdapter(Activity activity, List<ImageItem> imageItems, Handler handler) {
		this.activity = activity;
		this.imageItems = imageItems; // first is "take picture" button
		// Because the sentinel goes into the caller's list itself, getCount is the caller's count
		// plus one and real images start at position 1.
		ImageItem item = new ImageItem();
		item.imageId = "-1";
		this.imageItems.add(0, item);
		imageLoader = new ImageLoader();
		this.handler = handler;
	}
	
	/**
	 * This clears the list passed to the constructor, not a copy, so the caller's list is emptied
	 * too; afterwards getCount reports 0.
	 */
	public void release() {
		activity = null;
		handler = null;
		
		if(imageItems != null) {
			imageItems.clear();
			imageItems = null;
		}
		
		if(selectedImages != null) {
			selectedImages.clear();
			selectedImages = null;
		}

		if (imageLoader != null) {
			imageLoader.release();
			imageLoader = null;
		}
	}
	
	public void setMaxSelected(int max) {
		maxSelect = max;
	}
	
	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return imageItems != null ? imageItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		
		// A new cell inflates the layout once and stores its two image views in a holder set as
		// the view's tag; a recycled cell reads the holder back.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedView = (ImageView) convertView.findViewById(R.id.isselected);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		ImageItem item = imageItems.get(position);
		
		if ("-1".equals(item.imageId)) {
			holder.imageView.setImageResource(R.drawable.icon_take_pic);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
			holder.imageView.setOnClickListener(new TakePhotoClickListener(this));
			holder.selectedView.setImageResource(-1);
			
		} else {
			// set bitmap
			holder.imageView.setTag(item.imagePath);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag is set just above so that AdapterImageCallback compares it with the string
			// it receives, and a late result is ignored once this recycled view shows another
			// path.
			imageLoader.display(holder.imageView, item.thumbnailPath, item.imagePath, loadCallback);
			
			// selected state
			if (item.isSelected) {
				holder.selectedView.setImageResource(R.drawable.choes_btn_press);
			} else {
				holder.selectedView.setImageResource(-1);
			}
			
			// set click listener
			holder.imageView.setOnClickListener(new ItemClickListener(this, position, item, holder));
		}
		
		return convertView;
	}
	
	ImageLoadCallback loadCallback = new AdapterImageCallback(this);
}
