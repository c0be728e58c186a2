/*
 * Receives the network reply to a piazza comment post: an error hides the loading indicator and
 * shows the error code, while a success passes the raw response to the fragment's executeAction
 * together with a PiazzaCommentResultHandler.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class PiazzaCommentRequestCallback implements ResponseListener<String> {
    final RhdPiazzaFragment fragment;

    PiazzaCommentRequestCallback(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String action, int errorCode) {
        this.fragment.dismissLoading();
        this.fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String action, int code, String response) {
        this.fragment.executeAction(action, response, new PiazzaCommentResultHandler(this));
    }
}
