/*
 * Handles the end of a logout call from the chat library. On success it clears the background flag
 * and the user session, asks the application to finish its activities, then opens the login
 * screen. Progress reports are ignored.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.easemob.EMCallBack;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class LogoutCallback implements EMCallBack
{
	final RhdSettingActivity activity;

	LogoutCallback(RhdSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(int bytes, String totalSize)
	{
	}

	@Override
	public void onSuccess()
	{
		MainApplication.inBackgroundFlag = false;
		UserSessionManager.getInstance().clear();
		MainApplication.getInstance().finishAllActivities();
		IntentLauncher.startLogin(activity);
	}

	/**
	 * Failures do nothing, so the user stays on the settings screen with the session still in
	 * place.
	 */
	@Override
	public void onError(int code, String message)
	{
	}
}
