/*
 * Listener for the comment submit request: an error clears replyTargetId, hides the loader and
 * reports the code, and success passes the URL to SubmitCommentResultHandler, which also clears
 * replyTargetId.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SubmitCommentCallback implements ResponseListener<String> {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	SubmitCommentCallback(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		mActivity.replyTargetId = null;
		mActivity.hideLoading();
		mActivity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String url, int flag, String tag) {
		mActivity.runRequestTask(url, tag, new SubmitCommentResultHandler(this));
	}

}
