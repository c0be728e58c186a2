/*
 * Hands a tapped group to the adapter's callback, passing null as the first argument and the group
 * captured at construction.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

class GroupClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final RhdGroup group;

    GroupClickListener(HomePiazzaAdapter owner, RhdGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // With no callback set on the adapter, the tap does nothing.
        if (owner.callback != null) {
            owner.callback.onGroupClick(null, group);
        }
    }
}
