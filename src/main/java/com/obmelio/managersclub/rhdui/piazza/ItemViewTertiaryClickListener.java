/*
 * Reports a click to the adapter's adapterListener as onItemClick, with the view and position
 * captured at construction.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

class ItemViewTertiaryClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final View view;
    final int position;

    ItemViewTertiaryClickListener(HomePiazzaAdapter owner, View v, int position) {
        this.owner = owner;
        this.view = v;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on each click, and the stored view is reported instead of the
        // one actually clicked.
        if (owner.adapterListener != null) {
            owner.adapterListener.onItemClick(view, position);
        }
    }
}
