/*
 * Receives the raw response of a request made for RhdAllGroupMemberActivity. On an error it hides
 * the loading indicator and passes the code to onRequestError. On success it hands the body to
 * runRequestTask with a RemoveMemberCallback that parses and applies it.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class AllMemberListener implements ResponseListener<String> {

    final RhdAllGroupMemberActivity activity;

    AllMemberListener(RhdAllGroupMemberActivity rhdallgroupmemberactivity) {
        this.activity = rhdallgroupmemberactivity;
    }

    @Override
    public void onError(String requestKey, int errorCode) {
        activity.hideLoading();
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String requestKey, int resultCode, String response) {
        activity.runRequestTask(requestKey, response, new RemoveMemberCallback(this));
    }
}
