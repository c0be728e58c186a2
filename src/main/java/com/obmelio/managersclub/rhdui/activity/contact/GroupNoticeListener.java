/*
 * Receives the raw response of a request made for RhdNoticeActivity. An error hides the loading
 * indicator and goes to onRequestError. A success is handed to runRequestTask with a
 * GroupNoticeCallback.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class GroupNoticeListener implements ResponseListener<String> {

    final RhdNoticeActivity activity;

    GroupNoticeListener(RhdNoticeActivity rhdnoticeactivity) {
        this.activity = rhdnoticeactivity;
    }

    @Override
    public void onError(String requestKey, int errorCode) {
        activity.hideLoading();
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String requestKey, int resultCode, String response) {
        activity.runRequestTask(requestKey, response, new GroupNoticeCallback(this));
    }
}
