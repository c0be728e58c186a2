/*
 * Handles the two buttons of the activity's dialog. Positive closes the dialog and this screen and
 * opens FuwuZhiweiActivity. Negative closes the screen, publishes the message through the activity
 * and marks the session profile complete.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

class SendButtonClickListener implements View.OnClickListener {
	final FuwuZhiweiSendActivity activity;

	SendButtonClickListener(FuwuZhiweiSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			activity.dismissDialog();
			activity.finish();
			activity.startActivity(new Intent(activity,
					FuwuZhiweiActivity.class));
			break;
		case R.id.negative_button:
			activity.finish();
			activity.publishMessage();
			UserSessionManager.getInstance().setProfileComplete(true);
			break;
		default:
			break;
		}
	}

}
