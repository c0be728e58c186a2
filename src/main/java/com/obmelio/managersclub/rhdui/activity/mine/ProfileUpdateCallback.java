/*
 * Network listener for the profile update request. An error hides the loading indicator and
 * reports the code. A success hands the raw body to runRequestTask with a
 * ProfileUpdateResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ProfileUpdateCallback implements ResponseListener<String> {
    final RhdMyProfileActivity activity;

    ProfileUpdateCallback(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, int errorCode) {
        activity.hideLoading();
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String tag, int code, String result) {
        activity.runRequestTask(tag, result, new ProfileUpdateResultHandler(this));
    }
}
