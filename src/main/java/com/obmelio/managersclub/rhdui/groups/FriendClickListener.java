/*
 * Forwards a tap on a friend row to FriendGroupAdapter's callback as onItemClick. It passes the
 * holder, position and RhdFriendEntity captured at bind time.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;

class FriendClickListener implements View.OnClickListener {
	
	final FriendGroupAdapter adapter;
	final FriendGroupViewHolder holder;
	final int position;
	final RhdFriendEntity friend;

	FriendClickListener(FriendGroupAdapter adapter, FriendGroupViewHolder holder, int position, RhdFriendEntity friend) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(holder, position, friend);
	}
}
