/*
 * Easemob callback for uploading an image message. Success posts ImageUploadDoneRunnable. Progress
 * posts UploadProgressRunnable, but only for IMAGE messages. onError is empty, so a failed upload
 * changes nothing in the row.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ImageUploadCallback implements EMCallBack {

    final ChatMessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    ImageUploadCallback(ChatMessageAdapter adapter, EMMessage msg, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = msg;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new ImageUploadDoneRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
        // Type check: messages of other types get no percentage updates.
        if (message.getType() == EMMessage.Type.IMAGE) {
            adapter.activity.runOnUiThread(new UploadProgressRunnable(this, progress));
        }
    }
}
