/*
 * Runs on the UI thread after a successful chat login. It shows a success toast and resets the
 * stored "connnection_error" property to "0".
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.content.Context;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class LoginSuccessTask implements Runnable {

	final EasemobLoginCallback callback;

	LoginSuccessTask(EasemobLoginCallback easemobLoginCallback) {
		callback = easemobLoginCallback;
	}

	@Override
	public void run() {
		callback.loginActivity.showLongToast("登录成功");
		UserConfigStore.getInstance()
				.setProperty("connnection_error", String.valueOf(0));
		// Closing every activity and opening the main screen happen only while the login screen is
		// not already finishing, so a screen that is closing does not start a second navigation.
		if (!callback.loginActivity.isFinishing()) {
			MainApplication.getInstance().finishAllActivities();
			IntentLauncher.startMain((Context) callback.loginActivity);
			callback.loginActivity.finish();
		}
	}
}
