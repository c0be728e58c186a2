/*
 * Feeds the publishing screen's image grid from the shared static ImageSelection.selectedItems
 * list and adds an "add" tile after the chosen images until nine are picked. Each cell is bound
 * through a view holder. Image cells load through ImageLoader and GridImageLoadCallback and remove
 * themselves on tap, while the add tile opens the picker.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdimgmodule.ImageItem;
import com.obmelio.managersclub.rhdimgmodule.ImageLoadCallback;
import com.obmelio.managersclub.rhdimgmodule.ImageLoader;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;

public class ImageGridAdapter extends BaseAdapter {

	final RhdPublishMessageActivity activity;

	public ImageGridAdapter(RhdPublishMessageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// Example: 3 selected images give 4 cells (3 plus the add tile), 9 or more give exactly
		// that many cells with no add tile, and 0 gives no cells at all.
		if(ImageSelection.selectedItems.size() >= 9){
			count = ImageSelection.selectedItems.size();
		}
		else if (ImageSelection.selectedItems.size() > 0) {
			count = ImageSelection.selectedItems.size()+1;
		}
		else {
			count = ImageSelection.selectedItems.size();
		}
		return count; 
	}

	@Override
	public Object getItem(int position) {
		Object o = null;
		//设置默认显示添加按钮
		if(position < ImageSelection.selectedItems.size()){
			o = ImageSelection.selectedItems.get(position);
		}
		else if (ImageSelection.selectedItems.size() == position) {
			ImageItem m = new ImageItem();
			m.imageId = "add";
			o = m;
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    private ImageLoader imageLoader = new ImageLoader();

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ImageGridViewHolder holder = null;
		if(convertView == null){
			holder = new ImageGridViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_grid,null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			convertView.setTag(holder);
		}
		else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		ImageItem m = (ImageItem) getItem(position);
		if("add".equals(m.imageId)){
			holder.image.setImageResource(R.drawable.ic_plus);
			holder.image.setScaleType(ImageView.ScaleType.CENTER);
			holder.image.setOnClickListener(new AddImageClickListener(this));
			holder.selectedIcon.setImageResource(-1);
		} else {
			// The tag must be set before display so that GridImageLoadCallback can match the
			// loaded result to this cell.
			holder.image.setTag(m.imagePath);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String thumb = m.thumbnailPath;
	        String source = m.imagePath;
	        imageLoader.display(holder.image, thumb, source, imageLoadListener);
	        holder.selectedIcon.setImageResource(R.drawable.icon_delete);
	        // The listener captures this bind's position, which RemoveImageClickListener uses as
	        // the index to remove.
	        holder.image.setOnClickListener(new RemoveImageClickListener(this, position));
		}
		return convertView;
	}

    /**
     * Field initializers run before the constructor body, so this callback exists before any
     * getView call.
     */
    ImageLoadCallback imageLoadListener = new GridImageLoadCallback(this);
}
