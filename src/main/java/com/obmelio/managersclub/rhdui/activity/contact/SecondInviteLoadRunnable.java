/*
 * Reads the cached non-friend contacts from UserSessionManager on whatever thread runs it, then
 * posts a SecondInviteUpdateRunnable to the activity's UI thread to display them.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

import java.util.List;

class SecondInviteLoadRunnable implements Runnable {
    
    final RhdInviteFriendSecondActivity activity;
    
    SecondInviteLoadRunnable(RhdInviteFriendSecondActivity activity) {
    	this.activity = activity;
	}
    
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		List<RhdNoFriendEntity> list = (List<RhdNoFriendEntity>) UserSessionManager
				.getInstance().getNoFriends();
		// runOnUiThread runs the update immediately when already on the UI thread; otherwise it
		// queues the update there.
		activity.runOnUiThread(new SecondInviteUpdateRunnable(this, list));
	}
}
