/*
 * Forwards a tap on a group row to FriendGroupAdapter's callback as onItemClick. It passes the
 * holder, position and RhdGroup captured when the row was bound.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

class GroupClickListener implements View.OnClickListener {
	
	final FriendGroupAdapter adapter;
	final FriendGroupViewHolder holder;
	final int position;
	final RhdGroup group;

	GroupClickListener(FriendGroupAdapter adapter, FriendGroupViewHolder holder, int position, RhdGroup group) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(holder, position, group);
	}
}
