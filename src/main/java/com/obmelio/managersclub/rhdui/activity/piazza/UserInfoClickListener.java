/*
 * Opens the user info screen on tap, passing the captured resume id under the "resumeid" extra.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class UserInfoClickListener implements View.OnClickListener
{
	final RhdPiazzaDetailActivity activity;
	final String resumeId;

	UserInfoClickListener(RhdPiazzaDetailActivity activity, String resumeId)
	{
		super();
		this.activity = activity;
		this.resumeId = resumeId;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, RhdUserInfoActivity.class);
		// The int 3 under "tag" is sent on every launch from this listener, alongside the resume
		// id.
		intent.putExtra("tag", 3);
		intent.putExtra("resumeid", resumeId);
		activity.startActivity(intent);
	}
}
