/*
 * Handles taps on image cells, toggling selection while the combined total of
 * ImageSelection.selectedItems and the adapter's selectedCount is below maxSelect. Each change
 * updates the badge, the count, the adapter's selectedImages map keyed by image path, and the
 * selection listener with the new total. At the cap only deselection works, and any other tap
 * sends message 0 to the adapter's handler.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.os.Message;
import android.view.View;

import com.obmelio.managersclub.R;

class ItemClickListener implements View.OnClickListener {
	
	final ImageGridAdapter adapter;
	final int position;
	final ImageItem item;
	final ItemViewHolder holder;
	
	ItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, ItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ImageItem imageItem = adapter.imageItems.get(position);
		String path = imageItem.imagePath;
		
		// Example: with maxSelect 9, 3 earlier picks and 5 here give 8, so tapping an unselected
		// cell selects it and reports 9; the next unselected tap meets 9 >= 9.
		if (ImageSelection.selectedItems.size() + adapter.selectedCount < adapter.maxSelect) {
			
			item.isSelected = !item.isSelected;
			
			if (item.isSelected) {
				holder.selectedView.setImageResource(R.drawable.choes_btn_press);
				adapter.selectedCount++;
				if (adapter.selectionListener != null) {
					adapter.selectionListener.onSelectedCountChanged(
							ImageSelection.selectedItems.size() + adapter.selectedCount);
				}
				adapter.selectedImages.put(path, imageItem);
				
			} else if (!item.isSelected) {
				holder.selectedView.setImageResource(-1);
				adapter.selectedCount--;
				if (adapter.selectionListener != null) {
					adapter.selectionListener.onSelectedCountChanged(
							ImageSelection.selectedItems.size() + adapter.selectedCount);
				}
				adapter.selectedImages.remove(path);
			}
			
		} else if (ImageSelection.selectedItems.size() + adapter.selectedCount >= adapter.maxSelect) {
			// At the cap a selected cell can still be cleared, which brings the total back below
			// maxSelect; the return skips the message.
			if (item.isSelected) {
				item.isSelected = !item.isSelected;
				holder.selectedView.setImageResource(-1);
				adapter.selectedCount--;
				if (adapter.selectionListener != null) {
					adapter.selectionListener.onSelectedCountChanged(
							ImageSelection.selectedItems.size() + adapter.selectedCount);
				}
				adapter.selectedImages.remove(path);
				return;
			}
			
			// Sent only when the cap blocks a new pick; what happens next is up to the handler's
			// owner.
			Message message = Message.obtain(adapter.handler, 0);
			message.sendToTarget();
		}
	}
}
