/*
 * Watches RhdPiazzaDetailActivity's reply editor. It shows the send button instead of the emoji
 * icon once any text exists, and swaps them back when the text is empty. It also keeps the reply
 * at no more than 2000 characters by cutting the overflow out of the newly inserted text.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obmelio.managersclub.utils.LogUtils;

class ReplyLengthWatcher implements TextWatcher {

	final RhdPiazzaDetailActivity activity;

	ReplyLengthWatcher(RhdPiazzaDetailActivity piazzadetailactivity) {
		this.activity = piazzadetailactivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		if (!TextUtils.isEmpty(charsequence)) {
			activity.smileyIcon.setVisibility(View.GONE);
			activity.replySendButton.setVisibility(View.VISIBLE);
		} else {
			activity.smileyIcon.setVisibility(View.VISIBLE);
			activity.replySendButton.setVisibility(View.GONE);
		}
		String s = charsequence.toString();
		if (charsequence.length() > 2000) {
			activity.showShortToast(String.format("回复内容不可超过%d个字符", 2000));

			// Cut the excess characters out of the just-inserted range
			int l = charsequence.length() - 2000;
			LogUtils.logInfo(activity.tag, "s.length(): " + charsequence.length()
					+ ", start: " + i + ", before: " + j + ", count: " + k
					+ ", gap: " + l);
			// Example: pasting 10 characters at start 100 gives a length of 2005 and a gap of 5,
			// so characters 105..110 (the last 5 pasted) are deleted. When start plus count is
			// below the gap, i1 is negative and nothing is trimmed.
			int i1 = (i + k) - l;
			int j1 = i + k;
			if (i1 >= 0) {
				StringBuilder stringbuilder = new StringBuilder(s);
				stringbuilder.delete(i1, j1);
				String s1 = stringbuilder.toString();
				// setText fires this watcher again, but the new text is exactly 2000 characters
				// long, so no second trim happens.
				activity.replyEditor.setText(s1);
				activity.replyEditor.setSelection(s1.length());
			}
		}
	}
}
