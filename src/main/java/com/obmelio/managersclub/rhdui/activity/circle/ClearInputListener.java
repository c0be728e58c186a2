/*
 * On click, empties the create-group search box, hides the keyboard and puts the activity's full
 * members list back into the adapter.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

/**
 * 输入框清除事件监听器
 * 
 */
class ClearInputListener implements View.OnClickListener {

	final RhdCreateGroupActivity activity;

	ClearInputListener(RhdCreateGroupActivity rhdGroupCreateActivity) {
		activity = rhdGroupCreateActivity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.getText().clear();
		activity.hideKeyboard();
		activity.adapter.setMembers(activity.members);
	}

}
