/*
 * Receives the raw reply for a comment request. Errors hide the loading indicator and go to
 * onRequestError. A success body is run through runRequestTask with a CommentRemoveHandler, which
 * removes the comment matching the activity's targetId.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CommentSubmitCallback implements ResponseListener<String> {

	final RhdSearchOppotunityResultActivity activity;

	CommentSubmitCallback(RhdSearchOppotunityResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String tag, int errorCode) {
		activity.hideLoading();
		activity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String tag, int errorCode,
			String content) {
		activity.runRequestTask(tag, content, new CommentRemoveHandler(this));
	}
}
