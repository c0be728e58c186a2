package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

class GroupClickListener implements View.OnClickListener {

    final PiazzaAdapter2 owner;
    final RhdGroup group;

    GroupClickListener(PiazzaAdapter2 owner, RhdGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            // The first argument is always null; only the group bound at construction is passed.
            owner.callback.onGroupClick(null, group);
        }
    }
}
