/*
 * Updates the add-friend screen's length label with a count out of 160 each time the message text
 * is about to change.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 申请消息文本监听器
 * 
 */
class AddFriendTextWatcher implements TextWatcher {

	final RhdAddFriendActivity activity;

	AddFriendTextWatcher(RhdAddFriendActivity rhdAddFriendActivity) {
		activity = rhdAddFriendActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// The shown count is start plus after: typing one character at offset 10 gives 11/160.
		activity.lengthText.setText(start + after + "/160");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
