package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdimgmodule.ImageSelection;

/**
 * Removes one selected image when its cell is tapped.
 */
class RemoveImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final int position;

    RemoveImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal is by index, using the position captured at bind time. savedPaths holds one
        // path per item in the same order, short only of items that failed to decode.
        ImageSelection.selectedItems.remove(position);
        if (position < ImageSelection.savedPaths.size()) {
            ImageSelection.savedPaths.remove(position);
        }
        // Rebinding refreshes every cell, so the remaining listeners get current positions.
        adapter.notifyDataSetChanged();
    }

}
