/*
 * Runs on the UI thread after a failed download: closes the progress dialog and shows the
 * activity's default image in place of the failed one.
 */
package com.obmelio.managersclub.rhdui.activity;

class ResetImageTask implements Runnable {
    final DownloadCallback callback;

    ResetImageTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.progressDialog.dismiss();
        this.callback.activity.imageView
                .setImageResource(this.callback.activity.defaultImageRes);
    }
}
