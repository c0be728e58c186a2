/*
 * Receives the praise response on the post detail screen. On error it hides the loading indicator
 * and reports the code. On success it passes the raw text to runRequestTask with
 * PiazzaDetailZambiaResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class PiazzaDetailZambiaCallback implements ResponseListener<String> {

    final RhdPiazzaDetailActivity activity;

    PiazzaDetailZambiaCallback(RhdPiazzaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, int errorCode) {
        activity.hideLoading();
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String tag, int code, String raw) {
        activity.runRequestTask(tag, raw, new PiazzaDetailZambiaResultHandler(this));
    }

}
