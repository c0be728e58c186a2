/*
 * Receives the chat SDK's login outcome for the login screen. On success or error it hides the
 * loading indicator, then posts a success or failure task to the UI thread.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.easemob.EMCallBack;

class EasemobLoginCallback implements EMCallBack {
	final RhdLoginActivity loginActivity;

	EasemobLoginCallback(RhdLoginActivity activity) {
		loginActivity = activity;
	}

	// 登陆成功
	@Override
	public void onSuccess() {
		loginActivity.hideLoading();
		loginActivity.runOnUiThread(new LoginSuccessTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		loginActivity.hideLoading();
		loginActivity.runOnUiThread(new LoginFailureTask(this));
	}
}
