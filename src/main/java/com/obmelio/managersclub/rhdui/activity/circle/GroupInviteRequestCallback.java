/*
 * Receives the invite-friends response for the group settings screen: errors go to onRequestError
 * without a hideLoading call here, and a body goes to runRequestTask with a
 * GroupInviteResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 邀请好友请求回调
 * 
 */
class GroupInviteRequestCallback implements ResponseListener<String> {

	final RhdGroupSettingActivity activity;

	GroupInviteRequestCallback(RhdGroupSettingActivity rhdGroupSettingActivity) {
		activity = rhdGroupSettingActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new GroupInviteResponseHandler(this));
	}
}
