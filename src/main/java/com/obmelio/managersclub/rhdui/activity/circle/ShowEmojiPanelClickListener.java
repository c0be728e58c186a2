/*
 * On click, marks the input bar active, hides the more, emoji and button panels and resets the
 * emoji toggle to its normal icon; it makes no panel visible.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.R;

class ShowEmojiPanelClickListener implements View.OnClickListener {

	final RhdChatActivity activity;
	
	ShowEmojiPanelClickListener(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		activity.moreContainer.setVisibility(View.GONE);
		activity.emoticonsNormalView.setVisibility(View.VISIBLE);
		activity.emoticonsCheckedView.setVisibility(View.INVISIBLE);
		activity.emoticonsContainer.setVisibility(View.GONE);
		activity.btnContainer.setVisibility(View.GONE);

	}

}
