/*
 * Network listener for the favourite-toggle request. On error it hides the loading view and shows
 * a network-error toast. On success it passes the raw response to the activity's request task,
 * together with an AcademyCollectResultHandler that holds this listener.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class AcademyCollectCallback implements ResponseListener<String> {
    final RhdAcademyInfoActivity activity;

    AcademyCollectCallback(RhdAcademyInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(String returnTag, int code) {
        activity.hideLoading();
        activity.showShortToast("网络错误");
    }

    @Override
    public void onSuccess(String returnTag, int code, String response) {
        // Loading is closed before parsing, and toggleCollectState closes it again when the request
        // succeeds.
        activity.hideLoading();
        activity.runRequestTask(returnTag, response, new AcademyCollectResultHandler(this));
    }
}
