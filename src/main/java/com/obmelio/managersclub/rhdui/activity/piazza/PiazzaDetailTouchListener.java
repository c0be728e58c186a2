/*
 * Touch listener for the detail screen that hides the keyboard and the reply bar on every touch.
 * It returns false, so the touched view still handles the event.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.MotionEvent;
import android.view.View;

class PiazzaDetailTouchListener implements View.OnTouchListener {

	final RhdPiazzaDetailActivity activity;

	PiazzaDetailTouchListener(RhdPiazzaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.replyParent.setVisibility(View.GONE);
		return false;
	}
}
