/*
 * Timer task that counts ticks in elapsedSeconds. Once fewer than ten of 60 remain, each tick
 * marks the chat activity as sending and posts a CountdownUiUpdate to the UI thread.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final View pressButton;
    final VoiceRecordTouchListener listener;
    int elapsedSeconds = 0;

    CountdownTask(VoiceRecordTouchListener voicerecordtouchlistener, View view) {
        listener = voicerecordtouchlistener;
        pressButton = view;
    }

    @Override
    public void run() {
        elapsedSeconds = 1 + elapsedSeconds;
        // The branch starts at elapsedSeconds 51, since 60 - 51 = 9 is below 10, while at 50 the
        // remaining 10 is not.
        if (60 - elapsedSeconds < 10) {
            if (!listener.activity.isSending)
                listener.activity.isSending = true;
            listener.activity.runOnUiThread(new CountdownUiUpdate(this));
        }
    }
}
