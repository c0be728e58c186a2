/*
 * Any touch on the view hides the keyboard and the reply panel; returning false lets the view
 * still handle the touch itself.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	SearchTouchListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mActivity.hideKeyboard();
		mActivity.replyParent.setVisibility(View.GONE);
		return false;
	}

}
