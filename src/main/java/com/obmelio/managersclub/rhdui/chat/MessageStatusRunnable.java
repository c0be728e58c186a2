/*
 * Refreshes a message row after a send attempt, run as a Runnable. Video messages get their
 * titleText hidden. If the message status is FAIL, a failure toast is shown. In every case the
 * list is redrawn. The status is read when run() executes, not when the runnable is created.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.R;

class MessageStatusRunnable implements Runnable {

    final ChatMessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    MessageStatusRunnable(ChatMessageAdapter adapter, EMMessage message, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Only VIDEO rows lose titleText; other types keep whatever it shows.
        if (message.getType() == EMMessage.Type.VIDEO) {
            holder.titleText.setVisibility(View.GONE);
        }
        if (message.status == EMMessage.Status.FAIL) {
            // The same send_fail plus connect_failuer_toast text that ImageSendFailRunnable shows.
            Toast.makeText(adapter.activity,
                    adapter.activity.getString(R.string.send_fail)
                            + adapter.activity.getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
