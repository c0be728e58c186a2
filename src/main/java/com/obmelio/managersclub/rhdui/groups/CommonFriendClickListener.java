/*
 * Forwards a recommend-button tap to the adapter's callback. It passes along the holder, position
 * and entity that were captured when the row was bound.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;

class CommonFriendClickListener implements View.OnClickListener {
	
	final CommonFriendAdapter adapter;
	final CommonFriendViewHolder holder;
	final int position;
	final RhdSearchFriendDetailCommonFriendEntity entity;

	CommonFriendClickListener(CommonFriendAdapter adapter, CommonFriendViewHolder holder, int position, RhdSearchFriendDetailCommonFriendEntity entity) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The callback is looked up on the adapter when the tap happens, not when the row is
		// bound.
		adapter.listener.onRecommendClick(holder, position, entity);
	}
}
