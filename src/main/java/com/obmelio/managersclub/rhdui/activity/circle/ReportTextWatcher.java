/*
 * On the report screen, typing any text unchecks all four preset reason boxes and resets
 * reasonType to 0, so a typed reason replaces a chosen one.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;

class ReportTextWatcher implements TextWatcher {

	final RhdReportActivity activity;

	ReportTextWatcher(RhdReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the text back to empty leaves the boxes as they are.
		if (s.length() > 0) {
			activity.adCheck.setChecked(false);
			activity.sexCheck.setChecked(false);
			activity.illegalCheck.setChecked(false);
			activity.fraudCheck.setChecked(false);
			activity.reasonType = 0;
		}
	}

}
