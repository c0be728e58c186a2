/*
 * Receives the result of the first card upload step. A code of 200 starts a background parse of
 * the header value with CardUploadResultHandler; any other code is reported as a failure on the UI
 * thread.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ErrorCallback;

class CardUploadListener implements ErrorCallback {
    final RhdWorkExperienceActivity activity;
    CardUploadListener(RhdWorkExperienceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(int u, String headerVal) {
        activity.hideLoading();
        if (u == 200) {
            // The tag is null here because CardUploadResultHandler always parses with PicUrlParser
            // and never reads the tag.
            activity.runRequestTask(null, headerVal, new CardUploadResultHandler(this));
        } else {
            activity.runOnUiThread(new CardUploadFailRunnable(this, u));
        }
    }
}
