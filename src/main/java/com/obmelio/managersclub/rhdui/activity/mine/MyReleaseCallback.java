/*
 * Receives the release-screen request result. Success passes the raw text to the activity's
 * runRequestTask with a MyReleaseResultParser, which updates the read dots; errors are dropped.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class MyReleaseCallback implements ResponseListener<String>
{
	final RhdMyReleaseActivity activity;

	MyReleaseCallback(RhdMyReleaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String taskTag, int taskId)
	{

	}

	@Override
	public void onSuccess(String taskTag, int taskId, String taskResult)
	{
		activity.runRequestTask(taskTag,taskResult, new MyReleaseResultParser(this));
	}
}
