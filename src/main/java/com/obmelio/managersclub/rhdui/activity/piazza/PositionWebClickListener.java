/*
 * Opens the position web screen on tap, passing the captured position id and uid under the
 * "position_id" and "position_uid" extras.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;

class PositionWebClickListener implements android.view.View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	final String positionId;
	final String positionUid;

	PositionWebClickListener(RhdPiazzaDetailActivity activity,
			String positionId, String positionUid)
	{
		super();
		this.activity = activity;
		// Both values are fixed at construction, so one listener instance serves exactly one
		// position view.
		this.positionId = positionId;
		this.positionUid = positionUid;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, FuwuZhiweiWebActivity.class);
		intent.putExtra("position_id", positionId);
		intent.putExtra("position_uid", positionUid);
		activity.startActivity(intent);
	}
}
