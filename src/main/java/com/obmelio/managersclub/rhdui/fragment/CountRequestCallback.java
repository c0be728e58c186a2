/*
 * Receives the reply to the fragment's count request and, on success, passes the raw response to
 * executeAction with a CountResponseHandler.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CountRequestCallback implements ResponseListener<String> {
    final RhdPiazzaFragment fragment;

    CountRequestCallback(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onError(String tag, int code) {

    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        fragment.executeAction(tag, response, new CountResponseHandler(this));
    }
}
