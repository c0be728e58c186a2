package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Forwards a successful change-phone response to the activity for parsing by
 * VerifyCodeResultListener; errors go to onRequestError.
 */
class ChangeBindPhoneCallback implements ResponseListener<String>
{
	final RhdChangeBindPhoneActivity activity;

	ChangeBindPhoneCallback(RhdChangeBindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String requestTag, int errorCode)
	{
		activity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String requestTag, int credential, String rawData)
	{
		activity.runRequestTask(requestTag,rawData, new VerifyCodeResultListener(this));
	}
}
