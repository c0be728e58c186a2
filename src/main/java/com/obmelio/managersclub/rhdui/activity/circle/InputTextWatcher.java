/*
 * Watches the chat input. Non-empty text swaps the more button for the send button, and empty text
 * swaps them back. Outside chatType 1, text that ends with @ opens the mention picker with request
 * code 26.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

	final RhdChatActivity activity;

	InputTextWatcher(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (!TextUtils.isEmpty(s)) {
			activity.moreButton.setVisibility(View.GONE);
			activity.buttonSend.setVisibility(View.VISIBLE);

			// count > 0 limits this to insertions, so deleting back to an @ does not reopen the
			// picker.
			if (activity.chatType != 1
					&& count > 0) {

				if ("@".equals(s.toString().substring(s.length() - 1))) {
					Intent atFriend = new Intent(activity,
							RhdAtSomebodyActivity.class);
					activity.startActivityForResult(atFriend,
							26);
				}
			}
		} else {
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.buttonSend.setVisibility(View.GONE);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
}
