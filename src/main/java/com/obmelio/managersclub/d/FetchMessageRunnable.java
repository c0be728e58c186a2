/*
 * Runs on its own thread and asks the chat manager to fetch the owner's message asynchronously.
 */
package com.obmelio.managersclub.d;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {

	final ChatImageLoader owner;

	FetchMessageRunnable(ChatImageLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
	}
}
