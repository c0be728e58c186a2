/*
 * Receives the response to the invite activity's request. On error it hides loading and passes the
 * error code to onRequestError. On success it hands the raw data to runRequestTask with an
 * InviteUploadHandler.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class InviteActivityCallback implements ResponseListener<String> {
    
    final RhdInviteFriendActivity activity;
    
    InviteActivityCallback(RhdInviteFriendActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onError(String responseType, int error) {
		
		activity.hideLoading();
		activity.onRequestError(error);
	}

	@Override
	public void onSuccess(String responseType, int statusCode,
			String responseData) {
		
		// Loading stays visible here; InviteUploadHandler.onResult hides it after the result is
		// parsed.
		activity.runRequestTask(responseType, responseData,
				new InviteUploadHandler(this));
	}
}
