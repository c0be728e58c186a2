/*
 * Handles the network response of a card upload request on the work experience screen. It forwards
 * the response tag unchanged, so the background task can pick the parser for the body.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Errors go to onRequestError with the code. Successful bodies go to CardUploadResultCallback.
 */
class CardUploadRequestListener implements ResponseListener<String> {
    final RhdWorkExperienceActivity activity;
    CardUploadRequestListener(RhdWorkExperienceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.hideLoading();
        activity.onRequestError(parserTag);
    }
    @Override
    public void onSuccess(String u, int userId, String body) {
        // The tag u decides which parser CardUploadResultCallback.request looks up, so it must be
        // passed through as received.
        activity.runRequestTask(u, body, new CardUploadResultCallback(this));
    }
}
