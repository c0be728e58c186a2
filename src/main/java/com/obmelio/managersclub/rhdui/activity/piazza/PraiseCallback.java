/*
 * Receives the raw reply for a praise request. Errors hide the loading indicator and go to
 * onRequestError. A success body goes to runRequestTask with a PraiseResponseHandler, which
 * applies the new praise.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class PraiseCallback implements ResponseListener<String> {

	final RhdSearchOppotunityResultActivity activity;

	PraiseCallback(RhdSearchOppotunityResultActivity activity) {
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
		activity.runRequestTask(tag, content, new PraiseResponseHandler(this));
	}
}
