package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class RenmaiUnreadCallback implements ResponseListener<String> {
    final RhdRenmaiFragment fragment;

    RenmaiUnreadCallback(RhdRenmaiFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(String url, int errorCode) {
        // On failure the loading indicator is dismissed before the error code is reported.
        fragment.dismissLoading();
        fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String url, int statusCode, String content) {
        fragment.executeAction(url, content, new RenmaiUnreadParser(this));
    }
}
