/*
 * Click handler for the resume-request button. It forwards the bound entity and position to the
 * adapter's listener as action 1, and does nothing when no listener is set.
 */
package com.obmelio.managersclub.rhdui.adapter;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;

class TalentSendRequestClickListener implements View.OnClickListener {

    final TalentListAdapter adapter;
    final RhdTalentEntity entity;
    final int position;

    TalentSendRequestClickListener(TalentListAdapter adapter, RhdTalentEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(v, entity, 1, position);
        }
    }
}
