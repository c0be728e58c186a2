/*
 * Receives the friend-list response for the create-group screen: errors hide the loading view and
 * go to the activity's onRequestError, and a body is handed to runRequestTask with a
 * CreateGroupMembersResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 所有好友请求回调
 * 
 */
class CreateGroupMembersCallback implements ResponseListener<String> {

	final RhdCreateGroupActivity activity;

	CreateGroupMembersCallback(RhdCreateGroupActivity rhdGroupCreateActivity) {
		activity = rhdGroupCreateActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new CreateGroupMembersResponseHandler(this));
	}

}
