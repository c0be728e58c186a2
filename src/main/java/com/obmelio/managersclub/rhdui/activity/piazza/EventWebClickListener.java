/*
 * Opens the event web screen on tap, passing the captured event id under the "id" extra.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;

class EventWebClickListener implements android.view.View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	final String eventId;

	EventWebClickListener(RhdPiazzaDetailActivity activity, String eventId)
	{
		super();
		this.activity = activity;
		this.eventId = eventId;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, FuwuHuodongWebActivity.class);
		// The id is fixed when the listener is created, so each event view needs its own listener
		// instance.
		intent.putExtra("id", eventId);
		activity.startActivity(intent);
	}
}
