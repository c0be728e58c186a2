/*
 * Click handler that hides the host activity's faceContainer view and changes no other view or
 * field.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {

	final RhdSearchOppotunityResultActivity activity;

	ClearSearchListener(RhdSearchOppotunityResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceContainer.setVisibility(View.GONE);
	}
}
