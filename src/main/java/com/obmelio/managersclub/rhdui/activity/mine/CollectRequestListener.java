/*
 * Handles the network response of a request from the collection screen and hides the loading
 * indicator on both paths. Errors show a fixed network error toast, and successful bodies go to
 * CollectResultHandler, which refreshes the list on status 0.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CollectRequestListener implements ResponseListener<String> {
    final RhdMineCollectActivity activity;

    CollectRequestListener(RhdMineCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.hideLoading();
        activity.showShortToast("网络错误");
    }
    @Override
    public void onSuccess(String u, int userId, String body) {
        activity.hideLoading();
        activity.runRequestTask(u, body, new CollectResultHandler(this));
    }
}
