/*
 * Bridges the work experience delete request to the work experience screen. It hides loading on
 * failure and keeps the response tag so the result handler can choose its parser.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Errors go to onRequestError with the code. Successful bodies go to WorkDeleteResultHandler.
 */
class WorkExperienceRequestListener implements ResponseListener<String> {
    final RhdWorkExperienceActivity activity;

    WorkExperienceRequestListener(RhdWorkExperienceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.hideLoading();
        activity.onRequestError(parserTag);
    }
    @Override
    public void onSuccess(String tag, int userId, String body) {
        // The tag must reach WorkDeleteResultHandler.request unchanged, because the parser is
        // looked up by it.
        activity.runRequestTask(tag, body, new WorkDeleteResultHandler(this));
    }
}
