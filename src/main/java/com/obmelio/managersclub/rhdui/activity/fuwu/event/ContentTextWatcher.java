/*
 * Keeps the most recent text of the join form's content field, overwritten on every change by
 * onTextChanged; the before and after callbacks do nothing.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
	private CharSequence lastText;
	final FuwuHuodongJionActivity activity;

	ContentTextWatcher(FuwuHuodongJionActivity activity2) {
		this.activity = activity2;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void afterTextChanged(Editable s) {
	}
}
