/*
 * Network listener for the login screen: errors pass their code to the activity, and successful
 * raw JSON is handed to the activity's runRequestTask with a fresh ChannelUploadCallback for
 * parsing and handling.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class LoginRequestListener implements ResponseListener<String> {

    final RhdLoginActivity activity;

    LoginRequestListener(RhdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, int code) {
        activity.onRequestError(code);
    }

    @Override
    public void onSuccess(String rawJson, int code, String tag) {
        activity.runRequestTask(rawJson, tag, new ChannelUploadCallback(this));
    }

}
