/*
 * Receives network responses for AnonymityJobwantedFragment. Errors hide the loading indicator and
 * report the error code, while each successful response goes to the fragment's executeAction with
 * a new AnonymityDeleteResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class AnonymityRequestCallback implements ResponseListener<String> {
    final AnonymityJobwantedFragment fragment;

    AnonymityRequestCallback(AnonymityJobwantedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String tag, int errorCode) {
        this.fragment.dismissLoading();
        this.fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        this.fragment.executeAction(tag, response, new AnonymityDeleteResultHandler(this));
    }
}
