/*
 * Easemob callback for sending an image message. Each event is posted to the UI thread: success
 * runs ImageSendDoneRunnable, failure runs ImageSendFailRunnable, and each progress report runs
 * ImageSendProgressRunnable with that percentage. All three work on the same row holder given at
 * construction.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.EMCallBack;
import com.obmelio.managersclub.utils.LogUtils;

class ImageSendCallback implements EMCallBack {

    final ChatMessageAdapter adapter;
    final MessageViewHolder holder;

    ImageSendCallback(ChatMessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        // Success is logged before the UI update is posted.
        LogUtils.logInfo("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new ImageSendDoneRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new ImageSendFailRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        // A new runnable is created for every progress report, each one carrying its own progress
        // value.
        adapter.activity.runOnUiThread(new ImageSendProgressRunnable(this, progress));
    }
}
