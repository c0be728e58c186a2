/*
 * UI-thread success step for an image send: it removes both the progress bar and the percentage
 * text with GONE, so they take no layout space.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

class ImageSendDoneRunnable implements Runnable {

    final ImageSendCallback callback;

    ImageSendDoneRunnable(ImageSendCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.titleText.setVisibility(View.GONE);
    }
}
