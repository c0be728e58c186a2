/*
 * Editor action handler: a send action hides the soft keyboard of whichever view has focus, and
 * any action while replyEditor is empty shows a toast asking for input.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	SearchEditorActionListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			// Skipped when no view has focus, since the window token comes from that view.
			if (mActivity.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) mActivity.replyEditor
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		if (TextUtils.isEmpty(mActivity.replyEditor.getText().toString())) {
			Toast.makeText(mActivity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
		}
		// Always true, so the editor's default action handling never runs.
		return true;
	}

}
