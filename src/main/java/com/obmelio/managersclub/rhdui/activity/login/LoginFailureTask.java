/*
 * Runs on the UI thread after a failed chat login and shows a long failure toast on the login
 * screen.
 */
package com.obmelio.managersclub.rhdui.activity.login;

class LoginFailureTask implements Runnable {

	final EasemobLoginCallback callback;

	LoginFailureTask(EasemobLoginCallback easemobLoginCallback) {
		callback = easemobLoginCallback;
	}

	@Override
	public void run() {
		callback.loginActivity.showLongToast("登录失败");
	}
}
