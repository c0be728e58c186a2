/*
 * When a view is clicked, opens the user profile screen for a recommended friend, choosing the
 * mode by comparing the friend's uid with the logged-in account.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class RecommendClickListener implements View.OnClickListener {
	final ChatMessageAdapter host;
	final ContactUtils.RecommendFriend friend;

	RecommendClickListener(ChatMessageAdapter h, ContactUtils.RecommendFriend f) {
		host = h;
		friend = f;
	}
	
	@Override
	public void onClick(View view) {
		// A null friend makes the click do nothing.
		if (friend != null) {
			String mUid = UserSessionManager.getInstance().getLoginAccount().getId();
			Intent intent = new Intent(host.context, RhdUserInfoActivity.class);
			// The user's own id gets tag 0 and no resumeid. Anyone else gets tag 3 plus their uid
			// as resumeid.
			if (mUid.equals(friend.getUid())) {
				intent.putExtra("tag", 0);
			} else {
				intent.putExtra("tag", 3);
				intent.putExtra("resumeid", friend.getUid());
			}
			intent.putExtra("husername", friend.getHusername());
			UserSessionManager.getInstance().setUnreadCount(1);
			host.context.startActivity(intent);
		}
	}

	
}
