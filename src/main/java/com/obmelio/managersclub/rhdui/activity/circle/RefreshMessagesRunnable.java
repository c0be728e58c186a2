/*
 * Refreshes the chat message adapter when run, as a Runnable that can be posted to the UI thread.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

class RefreshMessagesRunnable implements Runnable {

	final RhdChatActivity activity;

	RefreshMessagesRunnable(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageAdapter.refresh();
	}
}
