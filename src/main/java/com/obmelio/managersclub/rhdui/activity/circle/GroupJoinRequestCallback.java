/*
 * Receives the join-group response for the group detail screen: errors hide the loading view and
 * go to onRequestError, and a body goes to runRequestTask with a GroupJoinResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 加入群请求回调
 * 
 */
class GroupJoinRequestCallback implements ResponseListener<String> {

	final RhdGroupDetailActivity activity;

	GroupJoinRequestCallback(RhdGroupDetailActivity rhdGroupDetailActivity) {
		activity = rhdGroupDetailActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new GroupJoinResponseHandler(this));
	}
}
