/*
 * Watches the reply editor. It shows the send button and hides the smiley button while there is
 * text, and does the reverse when the text is empty. Text longer than 2000 characters is trimmed
 * by removing the excess from the range just inserted.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obmelio.managersclub.utils.LogUtils;

class CommentLengthWatcher implements TextWatcher {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	CommentLengthWatcher(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			mActivity.smileyButton.setVisibility(View.GONE);
			mActivity.sendButton.setVisibility(View.VISIBLE);
		} else {
			mActivity.smileyButton.setVisibility(View.VISIBLE);
			mActivity.sendButton.setVisibility(View.GONE);
		}
		
		// 限制2000字
		String content = s.toString();
		int length = s.length();
		if (length > 2000) {
			mActivity.showShortToast(String.format("回复内容不可超过%d个字符", 2000));
			// len is how far the text runs past the limit.
			int len = length - 2000;
			LogUtils.logInfo(JobWantedAnonymityDetailActivity.TAG,
					"s.length(): " + s.length() + ", start: " + start
							+ ", before: " + before + ", count: " + count
							+ ", gap: " + len);
			// Example: 1990 chars, then 20 pasted at start 1990, gives length 2010 and len 10;
			// edStart is 20-10+1990=2000 and edEnd is 2010, so the last 10 pasted chars are
			// removed.
			int edStart = count - len + start;
			int edEnd = start + count;
			// A negative edStart, when the inserted run is shorter than the excess, leaves the
			// text untrimmed.
			if (edStart >= 0) {
				StringBuilder sb = new StringBuilder(content);
				sb.delete(edStart, edEnd);
				content = sb.toString();
				mActivity.replyEditor.setText(content);
				mActivity.replyEditor.setSelection(content.length());
			}
		}
	}

}
