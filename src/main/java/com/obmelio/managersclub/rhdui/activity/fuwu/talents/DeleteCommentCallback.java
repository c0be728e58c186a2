/*
 * Network listener for comment deletion: an error hides the loader and goes to the activity's
 * error handling, while success hands the URL and tag to runRequestTask with a
 * DeleteCommentResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class DeleteCommentCallback implements ResponseListener<String> {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	DeleteCommentCallback(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onError(String errorMsg, int errorCode) {
		mActivity.hideLoading();
		mActivity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String url, int flag, String tag) {
		mActivity.runRequestTask(url, tag, new DeleteCommentResultHandler(this));
	}

}
