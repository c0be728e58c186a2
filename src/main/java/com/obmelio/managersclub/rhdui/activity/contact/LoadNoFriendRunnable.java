/*
 * Reads the no-friend list from UserSessionManager on whatever thread runs it. It then posts a
 * ShowNoFriendRunnable with that list to the UI thread of RhdInviteFriendActivity.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

import java.util.List;

class LoadNoFriendRunnable implements Runnable {

	final RhdInviteFriendActivity activity;

	LoadNoFriendRunnable(RhdInviteFriendActivity rhdinvitefriendactivity) {
		this.activity = rhdinvitefriendactivity;
	}

	@Override
	public void run() {
		List<RhdNoFriendEntity> list = UserSessionManager.getInstance().getNoFriends();
		activity.runOnUiThread(new ShowNoFriendRunnable(this, list));
	}
}
