/*
 * Dialog button handler for the user info screen. Only the positive button is acted on, by closing
 * the dialog; other ids are ignored.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.R;

class UserInfoClickListener implements View.OnClickListener {
	final RhdUserInfoActivity activity;

	UserInfoClickListener(RhdUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			activity.dismissDialog();
			break;
		default:
			break;
		}
	}
}
