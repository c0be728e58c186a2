/*
 * Network listener for the verification-code request: failures pass their code to the register
 * activity, and success hands the raw JSON to runRequestTask with a new RegisterCodeCallback.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class RegisterCodeListener implements ResponseListener<String> {

    final RhdRegisterActivity activity;

    RegisterCodeListener(RhdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, int code) {
        activity.onRequestError(code);
    }

    @Override
    public void onSuccess(String rawJson, int code, String tag) {
        activity.runRequestTask(rawJson, tag, new RegisterCodeCallback(this));
    }

}
