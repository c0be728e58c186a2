/*
 * Timer task that hands each tick to the UI thread as a ProgressUpdateRunnable, because Timer runs
 * tasks on its own background thread and views may only be changed on the main thread. The timer
 * is kept so that the runnable can cancel it.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class SendProgressTimerTask extends TimerTask {
    final MessageViewHolder holder;
    final EMMessage message;
    final ChatMessageAdapter adapter;
    final Timer timer;

    SendProgressTimerTask(ChatMessageAdapter chatMessageAdapter, MessageViewHolder messageViewHolder, EMMessage eMMessage, Timer timer) {
        this.adapter = chatMessageAdapter;
        this.holder = messageViewHolder;
        this.message = eMMessage;
        this.timer = timer;
    }

    public void run() {
        this.adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
