/*
 * Receives detail responses for the web activity: a failure shows a network-error toast whatever
 * the path, and a success hands the body to runRequestTask with a WebResultHandler that parses it
 * and adds buttons.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class WebResultCallback implements ResponseListener<String> {
	final FuwuHuodongWebActivity activity;

	WebResultCallback(FuwuHuodongWebActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onError(String path, int requestCode) {
		activity.showShortToast("网络错误");
	}

	@Override
	public void onSuccess(String path, int requestCode, String body) {
		activity.runRequestTask(path, body, new WebResultHandler(this));
	}
}
