/*
 * Refreshes the message list and resets the header title: myUsername when chatType is 1, otherwise
 * groupName.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

class RefreshTitleRunnable implements Runnable {

	final RhdChatActivity activity;

	RefreshTitleRunnable(RhdChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageAdapter.refresh();
		if (activity.chatType == 1) {
			activity.head.setTitle(activity.myUsername);
		} else {
			activity.head.setTitle(activity.groupName);
		}
	}

}
