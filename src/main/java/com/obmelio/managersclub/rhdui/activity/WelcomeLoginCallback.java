/*
 * Response listener for push id uploads from RhdWelcomeActivity: errors go to onRequestError, and
 * successes go to runRequestTask with a WelcomeResultCallback that parses and handles the result.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class WelcomeLoginCallback implements ResponseListener<String> {
    WelcomeLoginCallback(RhdWelcomeActivity owner) {
        this.owner = owner;
    }

    final RhdWelcomeActivity owner;

    @Override
    public void onError(String tag, int errorCode) {
        owner.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String tag, int resultCode, String resultStr) {
        // resultCode is not used here; the status comes from the parsed result.
        owner.runRequestTask(tag, resultStr, new WelcomeResultCallback(this));

    }
}
