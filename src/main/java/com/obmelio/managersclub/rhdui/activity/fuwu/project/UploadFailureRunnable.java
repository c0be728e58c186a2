/*
 * Runs on the UI thread after a failed logo upload: it hides SendProjectActivity's loading view
 * and reports the non-200 status through onRequestError.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

class UploadFailureRunnable implements Runnable {
    final ImageUploadCallback owner;
    final int statusCode;

    UploadFailureRunnable( ImageUploadCallback owner, int statusCode ) {
        this.owner = owner;
        this.statusCode = statusCode;
    }
    @Override
    public void run() {
        owner.activity.hideLoading();
        owner.activity.onRequestError( statusCode );
    }
}
