/*
 * Reports a tap through the same onGroupClick(null, group) call that GroupClickListener makes, so
 * either listener gives identical results.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

class GroupSecondaryClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final RhdGroup group;

    GroupSecondaryClickListener(HomePiazzaAdapter owner, RhdGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the adapter has no callback.
        if (owner.callback != null) {
            owner.callback.onGroupClick(null, group);
        }
    }
}
