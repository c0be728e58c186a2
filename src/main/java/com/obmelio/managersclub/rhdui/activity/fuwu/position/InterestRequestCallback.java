/*
 * Receives the reply of the interest request. A network error shows a toast, and a success hands
 * the tagged body to runRequestTask with an InterestResultHandler that parses and applies it.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * 感兴趣请求回调
 */
class InterestRequestCallback implements ResponseListener<String> {

    final FuwuZhiweiWebActivity activity;

    InterestRequestCallback(FuwuZhiweiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, int statusCode) {
        activity.showShortToast("网络错误");
    }

    @Override
    public void onSuccess(String tag, int statusCode, String response) {
        activity.runRequestTask(tag, response, new InterestResultHandler(this));
    }
}
