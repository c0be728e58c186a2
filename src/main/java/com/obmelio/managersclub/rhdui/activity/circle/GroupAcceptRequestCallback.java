/*
 * Receives the response to accepting a group join: errors hide the loading view and go to
 * onRequestError, and a body goes to runRequestTask with a GroupAcceptResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 同意加入群请求回调
 * 
 */
class GroupAcceptRequestCallback implements ResponseListener<String> {

	final RhdGroupDetailActivity activity;

	GroupAcceptRequestCallback(RhdGroupDetailActivity rhdGroupDetailActivity) {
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
				new GroupAcceptResponseHandler(this));
	}
}
