/*
 * Network listener for the article-info request. On error it hides the loading view and shows a
 * network-error toast. On success it passes the response to the activity's request task with an
 * AcademyInfoResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class AcademyInfoLoadCallback implements ResponseListener<String> {
    final RhdAcademyInfoActivity activity;

    AcademyInfoLoadCallback(RhdAcademyInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(String returnTag, int code) {
        activity.hideLoading();
        activity.showShortToast("网络错误");
    }

    @Override
    public void onSuccess(String returnTag, int code, String response) {
        activity.runRequestTask(returnTag, response, new AcademyInfoResultHandler(this));
    }
}
