/*
 * Network listener for submitting a comment from RhdPiazzaDetailActivity: on error it hides the
 * loading indicator and reports the error code, and on success it hands both response strings to
 * runRequestTask with a CommentResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CommentCallback implements ResponseListener<String> {

	final RhdPiazzaDetailActivity activity;

	CommentCallback(RhdPiazzaDetailActivity piazzadetailactivity) {
		this.activity = piazzadetailactivity;
	}

	@Override
	public void onError(String s, int i) {
		activity.hideLoading();
		activity.onRequestError(i);
	}

	@Override
	public void onSuccess(String s, int i, String s1) {
		activity.runRequestTask(s, s1, new CommentResponseHandler(this));
	}
}
