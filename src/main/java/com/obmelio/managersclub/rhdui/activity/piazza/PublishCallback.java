/*
 * Routes the publish response. Code 200 counts as success and its raw text goes to runRequestTask
 * with PublishResultHandler; other codes are reported on the UI thread by PublishFailRunnable.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ErrorCallback;

class PublishCallback implements ErrorCallback {

    final RhdPublishMessageActivity activity;

    PublishCallback(RhdPublishMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String raw) {
        if (code == 200) {
            // The tag is null because PublishResultHandler ignores it and always uses
            // SquareInfoParser.
            activity.runRequestTask(null, raw, new PublishResultHandler(this));
        } else {
            activity.runOnUiThread(new PublishFailRunnable(this, code));
        }
    }

}
