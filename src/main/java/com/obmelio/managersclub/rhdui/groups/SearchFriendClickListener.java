/*
 * Opens the user info activity for a tapped search result, with extras for a tag of 3, the
 * result's id as resumeid, and its husername. Before starting the activity with the adapter's
 * Context, it sets the session manager's unread count to 3.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdSearchFriendResultEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class SearchFriendClickListener implements View.OnClickListener {
	
	final SearchFriendAdapter adapter;
	final RhdSearchFriendResultEntity entity;

	SearchFriendClickListener(SearchFriendAdapter adapter, RhdSearchFriendResultEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, RhdUserInfoActivity.class);
		intent.putExtra("tag", 3);
		intent.putExtra("resumeid", entity.getId());
		intent.putExtra("husername", entity.getHusername());
		UserSessionManager.getInstance().setUnreadCount(3);
		adapter.context.startActivity(intent);
	}
}
