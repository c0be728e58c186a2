/*
 * Runs on the UI thread and writes the download percentage into the activity's progress dialog
 * message, for example progress 42 shows as the prefix followed by "42%".
 */
package com.obmelio.managersclub.rhdui.activity;

class ProgressUpdateTask implements Runnable {
    final DownloadCallback callback;
    final int progress;

    ProgressUpdateTask(DownloadCallback callback,
                       int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.callback.activity.progressDialog.setMessage("下载图片: "
                + this.progress + "%");
    }
}
