/*
 * UI-thread failure step for an image send: it hides the progress bar and percentage text, shows
 * the image content again, and shows a short toast.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.widget.Toast;

import com.obmelio.managersclub.R;

class ImageSendFailRunnable implements Runnable {

    final ImageSendCallback callback;

    ImageSendFailRunnable(ImageSendCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.GONE);
        callback.holder.titleText.setVisibility(View.GONE);
        callback.holder.imageContent.setVisibility(View.VISIBLE);
        // The toast text is send_fail followed directly by connect_failuer_toast, with no
        // separator added between them.
        Toast.makeText(callback.adapter.activity,
                callback.adapter.activity.getString(R.string.send_fail)
                        + callback.adapter.activity
                        .getString(R.string.connect_failuer_toast),
                Toast.LENGTH_SHORT).show();
    }
}
