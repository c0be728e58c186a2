/*
 * Connects the user info screen to ToggleDeleteResultListener, which reaches the talent entity,
 * loading view and buttons through the activity field.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Errors close loading and go to onRequestError; success is applied by
 * ToggleDeleteResultListener.
 */
class UserInfoRequestCallback implements ResponseListener<String> {
	final RhdUserInfoActivity activity;
	
	UserInfoRequestCallback(RhdUserInfoActivity infoActivity) {
		this.activity = infoActivity;
	}
	@Override
	public void onError(String parserTag, int errorCode) {
		activity.hideLoading();
		activity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String parserTag, int code, String responseBody) {
		// A new ToggleDeleteResultListener is made for each response, each pointing back at this
		// callback.
		activity.runRequestTask(parserTag, responseBody,
				new ToggleDeleteResultListener(this));
	}

}
