/*
 * Network listener for the profile-state request: errors are dropped with no toast or state
 * change, and a success forwards the raw response to executeAction with a
 * WodeProfileResultHandler.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class WodeProfileRequestCallback implements ResponseListener<String> {
    final RhdWodeFragment fragment;

    WodeProfileRequestCallback(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String action, int errorCode) {
    }

    @Override
    public void onSuccess(String action, int code, String response) {
        this.fragment.executeAction(action, response, new WodeProfileResultHandler(this));
    }
}
