/*
 * Listener for the group-detail request that RhdNoticeActivity sends on an item click. On success
 * the response goes to runRequestTask with a GroupDetailResultParser; on error, loading is hidden
 * (which clears pendingNotices) and the status code is reported.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class GroupDetailCallback implements ResponseListener<String> {
	final RhdNoticeActivity activity;

	GroupDetailCallback(RhdNoticeActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onSuccess(String tag, int statusCode, String result) {
		activity.runRequestTask(tag, result, new GroupDetailResultParser(this));
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}
}
