/*
 * Click handler that hides the activity's faceContainer, leaving the reply editor and its text
 * untouched.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

class DismissViewClickListener implements View.OnClickListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	DismissViewClickListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.faceContainer.setVisibility(View.GONE);
	}

}
