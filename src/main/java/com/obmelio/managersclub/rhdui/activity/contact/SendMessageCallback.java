/*
 * Listener for the pass request from RhdNoticeActivity.onPass. On success the response goes to
 * runRequestTask with an ApplyResultCallback; on error, loading is hidden (which clears
 * pendingNotices) and the status code is reported.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SendMessageCallback implements ResponseListener<String> {
	final RhdNoticeActivity activity;

	SendMessageCallback(RhdNoticeActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onSuccess(String tag, int statusCode, String result) {
		activity.runRequestTask(tag, result, new ApplyResultCallback(this));
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}
}
