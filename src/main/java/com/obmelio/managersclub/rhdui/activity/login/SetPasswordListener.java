/*
 * Network listener for the set-password screen: success hands the raw JSON to runRequestTask with
 * a new SetPasswordCallback, while any error shows a fixed network-error toast and ignores the
 * code.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SetPasswordListener implements ResponseListener<String> {

    final RhdSetPwdActivity activity;

    SetPasswordListener(RhdSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, int code) {
        activity.showShortToast("网络错误");
    }

    @Override
    public void onSuccess(String rawJson, int code, String tag) {
        activity.runRequestTask(rawJson, tag, new SetPasswordCallback(this));
    }

}
