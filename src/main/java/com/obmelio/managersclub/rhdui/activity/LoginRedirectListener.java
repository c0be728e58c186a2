/*
 * Dialog button handler for RhdMainActivity: dismisses the dialog, clears the owner's
 * conflictBuilder, opens RhdLoginActivity and finishes the main activity.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
	LoginRedirectListener(RhdMainActivity owner) {
		this.owner=owner;
	}

	final RhdMainActivity owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.conflictBuilder = null;
		owner.startActivity(new Intent(owner, RhdLoginActivity.class));
		owner.finish();
	}
}
