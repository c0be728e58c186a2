/*
 * Sends a click to the adapter's adapterListener as onItemClick, using the view and position
 * stored at construction.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

class ItemViewSecondaryClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final View view;
    final int position;

    ItemViewSecondaryClickListener(HomePiazzaAdapter owner, View v, int position) {
        this.owner = owner;
        this.view = v;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored in favour of the stored one. A null adapterListener turns
        // the click into a no-op.
        if (owner.adapterListener != null) {
            owner.adapterListener.onItemClick(view, position);
        }
    }
}
