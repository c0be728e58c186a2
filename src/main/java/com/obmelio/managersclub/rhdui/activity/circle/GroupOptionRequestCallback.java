/*
 * Receives a group option response for the group settings screen: errors hide the loading view and
 * go to onRequestError, and a body goes to runRequestTask with a GroupAttrResultCallback.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 对群设置属性请求回调
 * 
 */
class GroupOptionRequestCallback implements ResponseListener<String> {

	final RhdGroupSettingActivity activity;

	GroupOptionRequestCallback(RhdGroupSettingActivity rhdGroupSettingActivity) {
		activity = rhdGroupSettingActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new GroupAttrResultCallback(this));
	}
}
