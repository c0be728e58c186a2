/*
 * Caches a grid cell's image view and badge view so that recycled cells skip findViewById.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.widget.ImageView;

class ImageGridViewHolder {

    final ImageGridAdapter adapter;
    ImageView image;
    ImageView selectedIcon;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

}
