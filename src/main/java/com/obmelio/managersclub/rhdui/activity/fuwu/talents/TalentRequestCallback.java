/*
 * Receives network responses for RealnameJobwantedFragment. An error hides the loading indicator
 * and shows the error code. Each success goes to the fragment's executeAction with a new
 * DeleteResultHandler that parses and applies it.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class TalentRequestCallback implements ResponseListener<String> {
    final RealnameJobwantedFragment fragment;

    TalentRequestCallback(RealnameJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String tag, int errorCode) {
        this.fragment.dismissLoading();
        this.fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        this.fragment.executeAction(tag, response, new DeleteResultHandler(this));
    }
}
