/*
 * Receives a response for the group detail screen: errors hide the loading view and go to
 * onRequestError, and a body goes to runRequestTask with a GroupApplyResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class GroupDetailRequestCallback implements ResponseListener<String> {
	final RhdGroupDetailActivity activity;

	GroupDetailRequestCallback(RhdGroupDetailActivity rhdGroupDetailActivity) {
		activity = rhdGroupDetailActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content, new GroupApplyResponseHandler(this));
	}
}
