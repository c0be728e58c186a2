/*
 * Receives the raw reply for a post deletion. Errors hide the loading indicator and go to
 * onRequestError. A success body goes to runRequestTask with a DeleteResponseHandler, which
 * removes the post from the list.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class DeleteCallback implements ResponseListener<String> {

	final RhdSearchOppotunityResultActivity activity;

	DeleteCallback(RhdSearchOppotunityResultActivity activity) {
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
		activity.runRequestTask(tag, content, new DeleteResponseHandler(this));
	}
}
