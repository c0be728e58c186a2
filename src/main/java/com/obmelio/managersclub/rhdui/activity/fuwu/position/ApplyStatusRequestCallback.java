/*
 * Receives the raw reply of the apply-status request for the web activity. A network error becomes
 * a toast, and a successful body goes with its tag to runRequestTask, paired with an
 * ApplyStatusResultHandler that parses and applies it.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 申请状态回调
 */
class ApplyStatusRequestCallback implements ResponseListener<String> {

    final FuwuZhiweiWebActivity activity;

    ApplyStatusRequestCallback(FuwuZhiweiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, int statusCode) {
        activity.showShortToast("网络错误");
    }

    @Override
    public void onSuccess(String tag, int statusCode, String response) {
        activity.runRequestTask(tag, response, new ApplyStatusResultHandler(this));
    }
}
