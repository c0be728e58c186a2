package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class RenmaiFriendsCallback implements ResponseListener<String> {
    final RhdRenmaiFragment fragment;

    RenmaiFriendsCallback(RhdRenmaiFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Errors are ignored: the counts keep their previous state and no message is shown.
     */
    @Override
    public void onError(String url, int errorCode) {

    }

    @Override
    public void onSuccess(String url, int statusCode, String content) {
        // Parsing and result handling are delegated to the fragment with a RenmaiFriendsParser.
        fragment.executeAction(url, content, new RenmaiFriendsParser(this));
    }
}
