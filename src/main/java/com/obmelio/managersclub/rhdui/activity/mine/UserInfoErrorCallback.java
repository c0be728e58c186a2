/*
 * Handles a user info request response. An error closes the dialog and shows a network error
 * toast; a body goes to runRequestTask with an InterestToggleCallback built on this object.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class UserInfoErrorCallback implements ResponseListener<String>  {
	final RhdUserInfoActivity activity;
	UserInfoErrorCallback(RhdUserInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String parserTag, int errorCode) {
		activity.dismissDialog();
		activity.showShortToast("网络错误");
	}

	@Override
	public void onSuccess(String parserTag, int code, String json) {
		activity.runRequestTask(parserTag, json,
				new InterestToggleCallback(this));
	}

}
