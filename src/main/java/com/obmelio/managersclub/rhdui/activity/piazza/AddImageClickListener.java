/*
 * Opens the image picker when the grid's add tile is tapped, starting ImageGridActivity for a
 * result from the publishing activity that owns the adapter.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdimgmodule.ImageGridActivity;

class AddImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    AddImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageGridActivity.class);
        // Request code 1 comes back to that activity's onActivityResult along with the picker's
        // result.
        adapter.activity.startActivityForResult(intent, 1);
    }

}
