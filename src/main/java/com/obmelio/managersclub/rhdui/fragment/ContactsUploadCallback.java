package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ContactsUploadCallback implements ResponseListener<String> {
    final RhdRenmaiFragment fragment;

    ContactsUploadCallback(RhdRenmaiFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(String url, int errorCode) {
        // The cast selects the RhdResult overload for null, so the fragment handles a failed
        // result before the error code is shown.
        fragment.handleResult((RhdResult) null);
        fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String url, int statusCode, String content) {
        fragment.executeAction(url, content, new ContactsUploadParser(this));
    }
}
