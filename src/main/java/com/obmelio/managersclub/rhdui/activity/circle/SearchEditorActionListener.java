/*
 * Runs the friend search when the keyboard's search action fires, hiding the soft keyboard first
 * if a view has focus.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final RhdSearchFriendActivity activity;

	SearchEditorActionListener(RhdSearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Without a focused view there is no window token, so the keyboard step is skipped.
			if (activity.getCurrentFocus() != null) {
				InputMethodManager manager = ((InputMethodManager) activity.head
						.getSearchEditor().getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.search();
		}
		// Returns true for every action id, marking even non-search actions as handled.
		return true;
	}

}
