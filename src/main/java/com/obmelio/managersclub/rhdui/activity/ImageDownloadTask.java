/*
 * Starts the big-image file download as a Runnable, so the caller decides which thread runs it. It
 * passes the request URL, the activity's localPath as the target, the chat SDK app key and the
 * headers to the downloader, and the callback receives the error, progress and success events.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.easemob.chat.EMChatConfig;

import java.util.Map;

class ImageDownloadTask implements Runnable {
    final com.easemob.cloud.HttpFileManager downloader;
    final String url;
    final Map headers;
    final com.easemob.cloud.CloudOperationCallback callback;
    final ShowBigImage activity;

    ImageDownloadTask(ShowBigImage activity,
            com.easemob.cloud.HttpFileManager downloader, String url, Map headers,
            com.easemob.cloud.CloudOperationCallback callback) {
        this.activity = activity;
        this.downloader = downloader;
        this.url = url;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The target path is read from the activity when run() executes, not when the task is
        // built, so localPath must be set before the task runs.
        this.downloader.downloadFile(this.url,
                this.activity.localPath, EMChatConfig.getInstance().APPKEY,
                this.headers, this.callback);
    }
}
