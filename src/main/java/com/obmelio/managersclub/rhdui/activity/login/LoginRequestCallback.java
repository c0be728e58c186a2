/*
 * Listens for the server login request. On error it only hides the loading indicator. On success
 * it gives the tag and raw response to the activity, together with a LoginResultHandler built on
 * this listener.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class LoginRequestCallback implements ResponseListener<String> {
	final RhdLoginActivity activity;

	LoginRequestCallback(RhdLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String requestTag, int status) {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String tag, int errorCode, String response) {// 自服务器端返回的登录结果
		activity.runRequestTask(tag, response, new LoginResultHandler(this));

	}
}
