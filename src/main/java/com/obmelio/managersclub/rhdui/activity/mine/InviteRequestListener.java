package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Errors go to onRequestError with the numeric code instead of a fixed toast. Successful bodies
 * go to InviteResultHandler.
 */
class InviteRequestListener implements ResponseListener<String> {
    final RhdUserInfoActivity activity;

    InviteRequestListener(RhdUserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.hideLoading();
        activity.onRequestError(parserTag);
    }
    @Override
    public void onSuccess(String u, int t, String body) {
        activity.runRequestTask(u, body, new InviteResultHandler(this));
    }
}
