/*
 * Opens the event web screen for the event id captured when this listener was created.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;

class EventClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final String eventId;

    EventClickListener(HomePiazzaAdapter owner, String eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View view) {
        // The screen gets just this one id extra. It comes from the field set at construction, not
        // from the tapped view.
        Intent intent = new Intent(owner.activity, FuwuHuodongWebActivity.class);
        intent.putExtra("id", eventId);
        owner.activity.startActivity(intent);
    }
}
