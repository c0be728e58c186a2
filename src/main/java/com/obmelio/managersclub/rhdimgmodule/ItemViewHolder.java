/*
 * Holds one grid cell's picture and badge views for reuse by recycled rows.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.widget.ImageView;

class ItemViewHolder {
	final ImageGridAdapter adapter;
	ImageView imageView = null, selectedView = null;
	
	ItemViewHolder(ImageGridAdapter a) {
		adapter = a;
	}
}
