/*
 * Runs on the UI thread on each tick of SendProgressTimerTask to show an outgoing message's send
 * progress in its row. It first shows the progress bar and a percentage label. Once the message
 * status is SUCCESS or FAIL, it hides them and cancels the shared timer so the ticks stop.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage.Status;
import com.obmelio.managersclub.R;

class ProgressUpdateRunnable implements Runnable {
    final SendProgressTimerTask task;

    ProgressUpdateRunnable(SendProgressTimerTask sendProgressTimerTask) {
        this.task = sendProgressTimerTask;
    }

    public void run() {
        this.task.holder.progressBar.setVisibility(View.VISIBLE);
        this.task.holder.titleText.setVisibility(View.VISIBLE);
        // For example, progress 40 shows "40%". Any status other than SUCCESS or FAIL leaves the
        // bar and label visible until the next tick.
        this.task.holder.titleText.setText(this.task.message.progress + "%");
        if (this.task.message.status == Status.SUCCESS) {
            this.task.holder.progressBar.setVisibility(View.GONE);
            this.task.holder.titleText.setVisibility(View.GONE);
            this.task.timer.cancel();
        } else if (this.task.message.status == Status.FAIL) {
            this.task.holder.progressBar.setVisibility(View.GONE);
            this.task.holder.titleText.setVisibility(View.GONE);
            // On failure the image content is shown again and a toast joins the send-fail and
            // connection-failure strings; duration 0 is Toast.LENGTH_SHORT.
            this.task.holder.imageContent.setVisibility(View.VISIBLE);
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.send_fail) + this.task.adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
            this.task.timer.cancel();
        }
    }
}
