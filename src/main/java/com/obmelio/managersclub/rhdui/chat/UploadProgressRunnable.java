/*
 * UI-thread progress step for ImageUploadCallback: it writes the upload percentage into titleText,
 * e.g. progress 7 shows "7%".
 */
package com.obmelio.managersclub.rhdui.chat;

class UploadProgressRunnable implements Runnable {

    final ImageUploadCallback callback;
    final int progress;

    UploadProgressRunnable(ImageUploadCallback cb, int progress) {
        this.callback = cb;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.holder.titleText.setText(progress + "%");

    }
}
