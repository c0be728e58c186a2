/*
 * Watches the activity's reply editor. It shows the send button instead of the smiley icon while
 * the text is non-empty. It also caps the text at 2000 characters by cutting the overflow out of
 * the span that was just inserted.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class OppotunityReplyLengthWatcher implements TextWatcher {

	final RhdSearchOppotunityResultActivity activity;

	OppotunityReplyLengthWatcher(RhdSearchOppotunityResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			activity.smileyIcon.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			activity.smileyIcon.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		}

		String str = s.toString();
		if (s.length() > 2000) {
			activity.showShortToast(String.format("回复内容不可超过%d个字符",
					2000));

			// The overflow is removed from the end of the inserted range. For example, 10
			// characters inserted at index 100 that give 2005 in total yield start 105 and end
			// 110, deleting the last five inserted characters. When start would be negative,
			// nothing is cut.
			int selectionStart = start + count
					- (s.length() - 2000);
			int selectionEnd = start + count;

			if (selectionStart >= 0) {
				StringBuilder newStrBuilder = new StringBuilder(str);
				newStrBuilder.delete(selectionStart, selectionEnd);
				str = newStrBuilder.toString();
				activity.replyEditor.setText(str);
				activity.replyEditor.setSelection(str.length());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
