/*
 * Hides the loading indicator and reports the failed publish code; PublishCallback posts it
 * through runOnUiThread.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

class PublishFailRunnable implements Runnable {

    final PublishCallback parent;
    final int code;

    PublishFailRunnable(PublishCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        parent.activity.hideLoading();
        parent.activity.onRequestError(code);
    }

}
