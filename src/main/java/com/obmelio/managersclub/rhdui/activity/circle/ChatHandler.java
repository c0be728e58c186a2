/*
 * Shows on the mic image the recording-animation frame indexed by each message's what value, so
 * what must be a valid index into recordAnimDrawables.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {

	final RhdChatActivity activity;

	ChatHandler(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.micImage.setImageDrawable(activity.recordAnimDrawables[msg.what]);
	}

}
