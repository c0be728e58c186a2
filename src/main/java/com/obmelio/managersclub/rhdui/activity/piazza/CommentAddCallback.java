/*
 * Receives the raw network reply for a new comment. On error it hides the loading indicator and
 * passes the code to onRequestError. On success it hands the tag and body to runRequestTask with a
 * CommentAddHandler, which parses and applies the result.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CommentAddCallback implements ResponseListener<String> {

	final RhdSearchOppotunityResultActivity activity;

	CommentAddCallback(RhdSearchOppotunityResultActivity activity) {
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
		activity.runRequestTask(tag, content, new CommentAddHandler(this));
	}
}
