/*
 * Click handler that empties the @-mention screen's search box in place, by clearing its Editable
 * rather than setting new text.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

	final RhdAtSomebodyActivity activity;

	ClearInputClickListener(RhdAtSomebodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEditor.getText().clear();
	}

}
