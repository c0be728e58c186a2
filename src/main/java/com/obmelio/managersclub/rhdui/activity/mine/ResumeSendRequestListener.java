package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Uses hideLoading rather than dismissDialog. On error it shows a generic toast, and a
 * successful body goes to ResumeSendResultHandler.
 */
class ResumeSendRequestListener implements ResponseListener<String> {
    final RhdUserInfoActivity activity;
    ResumeSendRequestListener(RhdUserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.hideLoading();
        activity.showShortToast("网络错误");
    }
    @Override
    public void onSuccess(String u, int userId, String body) {
        activity.runRequestTask(u, body, new ResumeSendResultHandler(this));
    }
}
