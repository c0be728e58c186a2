/*
 * Receives the file-transfer callbacks for a ShowBigImage download and hands each one to the UI
 * thread as a small task. Errors reset the view, progress updates the dialog text, and success
 * decodes and shows the image.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.obmelio.managersclub.utils.LogUtils;

import java.io.File;

class DownloadCallback implements com.easemob.cloud.CloudOperationCallback {
    final ShowBigImage activity;

    DownloadCallback(ShowBigImage activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        LogUtils.logError("###", "offline file transfer error:" + error);
        // Whatever was written to localPath is deleted on error, so a partial file is not left at
        // the path that the success path decodes.
        File file = new File(this.activity.localPath);
        if (file.exists()) {
            file.delete();
        }
        // Each callback changes views only through runOnUiThread, because Android views must be
        // touched on the UI thread.
        this.activity
                .runOnUiThread(new ResetImageTask(this));
    }

    @Override
    public void onProgress(int progress) {
        LogUtils.logInfo("ease", "Progress: " + progress);

        this.activity
                .runOnUiThread(new ProgressUpdateTask(
                        this, progress));
    }

    @Override
    public void onSuccess(String result) {
        this.activity
                .runOnUiThread(new ApplyScaledBitmapTask(this));
    }
}
