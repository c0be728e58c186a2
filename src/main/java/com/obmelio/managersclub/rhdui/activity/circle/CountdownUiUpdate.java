/*
 * Runs on the UI thread for each late countdown tick, showing the remaining seconds in the
 * recording hint and ending the recording itself on the 60th tick. Stopping releases the wake lock
 * and hides the recording panel. It then sends the voice file or shows a toast, and finally
 * cancels the activity's timer and clears isSending.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;
import android.widget.Toast;

import com.obmelio.managersclub.R;

class CountdownUiUpdate
    implements Runnable {
    final CountdownTask task;

    CountdownUiUpdate(CountdownTask countdowntask) {
        task = countdowntask;
    }

    @Override
    public void run() {
        if (task.listener.activity.lastVisibleIndex >= 0) {
            // The hint is the remaining count placed between two fixed text pieces, so at
            // elapsedSeconds 55 the number shown is 5.
            String s = (new StringBuilder()).append("\u8fd8\u53EF\u4EE5\u8BF4 ").append(60 - task.elapsedSeconds).append(" \u79D2").toString();
            task.listener.activity.recordingHint.setText(s);
            task.listener.activity.recordingHint.setBackgroundColor(0);
        }
        // The test is equality, so only the tick on which the count reaches exactly 60 stops the
        // recording.
        if (task.elapsedSeconds == 60) {
            task.pressButton.setPressed(false);
            task.listener.activity.recordingContainer.setVisibility(View.INVISIBLE);
            if (task.listener.activity.wakeLock.isHeld())
                task.listener.activity.wakeLock.release();
            String s1 = task.listener.activity.getResources().getString(R.string.Recording_without_permission);
            String s2 = task.listener.activity.getResources().getString(R.string.The_recording_time_is_too_short);
            String s3 = task.listener.activity.getResources().getString(R.string.send_failure_please);
            try {
                // A positive return is the recording length, passed as text to sendVoiceMessage
                // with the file path and name. -1011 and every other non-positive value only
                // decide which toast appears.
                int i = task.listener.activity.voiceRecorder.stopRecording();
                if (i > 0) {
                    RhdChatActivity rhdchatactivity = task.listener.activity;
                    String s4 = rhdchatactivity.voiceRecorder.getVoiceFilePath();
                    String s5 = task.listener.activity.voiceRecorder.getVoiceFileName(task.listener.activity.userId);
                    String s6 = Integer.toString(i);
                    rhdchatactivity.sendVoiceMessage(s4, s5, s6, false);
                } else
                if (i == -1011)
                    Toast.makeText(task.listener.activity.getApplicationContext(), s1, 0).show();
                else
                    Toast.makeText(task.listener.activity.getApplicationContext(), s2, 0).show();
            }
            catch (Exception exception1) {
                Exception exception = exception1;
                exception.printStackTrace();
                // Any exception from stopping or sending falls back to the send-failure toast, and
                // the timer below is still cancelled.
                Toast.makeText(task.listener.activity, s3, 0).show();
            }
            // Cancelling stops further CountdownTask ticks. Clearing isSending and nulling the
            // field happen only when a timer was present.
            if (task.listener.activity.timer != null) {
                task.listener.activity.timer.cancel();
                task.listener.activity.isSending = false;
                task.listener.activity.timer = null;
            }
        }
    }
}
