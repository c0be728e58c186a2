/*
 * UI-thread success step for an upload: only for image messages it removes the progress bar and
 * percentage text. For every message type it redraws the whole list.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageUploadDoneRunnable implements Runnable {

    final ImageUploadCallback callback;

    ImageUploadDoneRunnable(ImageUploadCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        if (callback.message.getType() == EMMessage.Type.IMAGE) {
            callback.holder.progressBar.setVisibility(View.GONE);
            callback.holder.titleText.setVisibility(View.GONE);
        }
        callback.adapter.notifyDataSetChanged();
    }
}
