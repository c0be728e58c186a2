/*
 * Passes a click on to the adapter's adapterListener, sending the view and position fixed when the
 * listener was made.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

/**
 * 点击条目时通知适配器的监听器
 */
class ItemViewClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final View view;
    final int position;

    ItemViewClickListener(HomePiazzaAdapter owner, View v, int position) {
        this.owner = owner;
        this.view = v;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener always gets the view given at construction, whichever view was clicked.
        // Nothing happens when no adapterListener is set.
        if (owner.adapterListener != null) {
            owner.adapterListener.onItemClick(view, position);
        }
    }

}
