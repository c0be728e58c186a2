/*
 * Receives the response to removing a member from a group or leaving it: errors go straight to
 * onRequestError, and a body goes to runRequestTask with a GroupDeleteFriendResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class GroupDeleteFriendRequestCallback implements ResponseListener<String> {

	final RhdGroupSettingActivity activity;

	GroupDeleteFriendRequestCallback(RhdGroupSettingActivity rhdGroupSettingActivity) {
		activity = rhdGroupSettingActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new GroupDeleteFriendResponseHandler(this));
	}

}
