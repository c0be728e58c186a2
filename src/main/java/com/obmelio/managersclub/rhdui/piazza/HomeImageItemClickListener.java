/*
 * Opens the image pager for a photo grid, using the full image list taken from the view holder's
 * praiseGrid.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import java.util.ArrayList;

import com.obmelio.managersclub.widget.OnItemActionListener;

class HomeImageItemClickListener implements OnItemActionListener {

    final HomePiazzaAdapter owner;
    final PiazzaViewHolder holder;

    HomeImageItemClickListener(HomePiazzaAdapter owner, PiazzaViewHolder holder) {
        this.owner = owner;
        this.holder = holder;

    }

    @Override
    public void onItemAction(View view, View source, int action, String url) {
        // The list is read at tap time, not at bind time. The url argument is unused, and action
        // goes to openImagePager as its first argument.
        ArrayList<String> imagelist = holder.praiseGrid.getImagelist();
        owner.openImagePager(action, imagelist);
    }
}
