/*
 * On each touch, hides the soft keyboard from the focused view's window when the window's soft
 * input mode is not 2 and some view has focus.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements android.view.View.OnTouchListener {

	final RhdFirstDegreeRenmaiActivity activity;

	HideKeyboardTouchListener(RhdFirstDegreeRenmaiActivity rhdfirstdegreerenmaiactivity) {
		this.activity = rhdfirstdegreerenmaiactivity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent motionevent) {
		if (activity.getWindow()
				.getAttributes().softInputMode != 2 && activity.getCurrentFocus() != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 2);
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
