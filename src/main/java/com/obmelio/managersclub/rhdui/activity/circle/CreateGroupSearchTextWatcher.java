package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the friends to pick from as the query is typed; the clear button shows only while there
 * is text.
 */
class CreateGroupSearchTextWatcher implements TextWatcher {

	final RhdCreateGroupActivity activity;

	CreateGroupSearchTextWatcher(RhdCreateGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		RhdCreateGroupActivity.search(activity, s.toString());
	}
}
