/*
 * Receives the raw network reply for the web activity. A failure shows a network-error toast, and
 * a success passes the uri and body to runRequestTask with a WebResponseHandler for parsing.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class WebDataCallback implements ResponseListener<String> {
	final FuwuZhiweiWebActivity activity;

	WebDataCallback(FuwuZhiweiWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String uri, int statusCode) {
		activity.showShortToast("网络错误");
	}

	@Override
	public void onSuccess(String uri, int statusCode, String returnContent) {
		activity.runRequestTask(uri, returnContent,
				new WebResponseHandler(this));
	}
}
