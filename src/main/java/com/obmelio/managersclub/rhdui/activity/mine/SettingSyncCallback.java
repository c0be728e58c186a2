/*
 * Receives the reply to the contact-sync request. Errors hide the loading indicator and pass the
 * code to onRequestError. Success hands the raw reply to runRequestTask with a SettingSyncParser.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SettingSyncCallback implements ResponseListener<String>
{
	final RhdSettingActivity activity;

	SettingSyncCallback(RhdSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String taskTag, int taskId)
	{
		activity.hideLoading();
		activity.onRequestError(taskId);
	}

	@Override
	public void onSuccess(String taskTag, int taskId, String taskResult)
	{
		activity.runRequestTask(taskTag,taskResult, new SettingSyncParser(this));
	}
}
