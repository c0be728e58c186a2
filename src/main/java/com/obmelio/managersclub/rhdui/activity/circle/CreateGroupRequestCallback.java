/*
 * Receives the create-group response: errors hide the loading view and go to onRequestError, and a
 * body is parsed and handled through runRequestTask with a CreateGroupResponseHandler.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CreateGroupRequestCallback implements ResponseListener<String> {

	final RhdCreateGroupActivity activity;

	CreateGroupRequestCallback(RhdCreateGroupActivity rhdGroupCreateActivity) {
		activity = rhdGroupCreateActivity;
	}

	@Override
	public void onError(String tag, int statusCode) {
		activity.hideLoading();
		activity.onRequestError(statusCode);
	}

	@Override
	public void onSuccess(String tag, int statusCode, String content) {
		activity.runRequestTask(tag, content,
				new CreateGroupResponseHandler(this));
	}
}
