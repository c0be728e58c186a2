/*
 * Runs on the UI thread after a failed card upload step; it hides the loading indicator and then
 * passes the failure code to the activity's onRequestError.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

class CardUploadFailRunnable implements Runnable {
    final CardUploadListener parent;
    final int code;
    CardUploadFailRunnable(CardUploadListener parent, int code) {
        this.parent = parent;
        this.code = code;
    }
    @Override
    public void run() {
        parent.activity.hideLoading();
        parent.activity.onRequestError(code);
    }
}
