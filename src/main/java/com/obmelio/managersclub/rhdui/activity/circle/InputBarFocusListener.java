/*
 * Switches the input bar's background between its active and normal drawables as the edit text
 * gains or loses focus.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.R;

class InputBarFocusListener implements View.OnFocusChangeListener {

	final RhdChatActivity activity;

	InputBarFocusListener(RhdChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		} else {
			activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
		}

	}

}
