/*
 * On any touch, hides the keyboard and every input panel and resets the emoji toggle to its normal
 * icon. Returning false lets the touched view still handle the event.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.MotionEvent;
import android.view.View;

class HidePanelsTouchListener implements View.OnTouchListener {

	final RhdChatActivity activity;

	HidePanelsTouchListener(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard2();
		activity.moreContainer.setVisibility(View.GONE);
		activity.emoticonsNormalView.setVisibility(View.VISIBLE);
		activity.emoticonsCheckedView.setVisibility(View.INVISIBLE);
		activity.emoticonsContainer.setVisibility(View.GONE);
		activity.btnContainer.setVisibility(View.GONE);

		return false;
	}

}
