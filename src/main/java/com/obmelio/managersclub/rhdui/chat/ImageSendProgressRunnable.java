/*
 * UI-thread step that writes the send progress into titleText as a percentage, e.g. progress 42
 * shows "42%".
 */
package com.obmelio.managersclub.rhdui.chat;

class ImageSendProgressRunnable implements Runnable {

    final ImageSendCallback callback;
    final int progress;

    ImageSendProgressRunnable(ImageSendCallback cb, int progress) {
        this.callback = cb;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.holder.titleText.setText(progress + "%");
    }
}
