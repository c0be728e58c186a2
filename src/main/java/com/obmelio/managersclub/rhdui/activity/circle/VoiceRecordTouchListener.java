/*
 * Drives press-and-hold voice recording on the record button. Pressing starts the recorder,
 * acquires the wake lock and starts a countdown timer. Sliding above the button's top edge
 * switches the hint to release-to-cancel. Lifting stops the timer and either discards the clip, if
 * released above the button, or stops and sends it. Any other action tears everything down and
 * discards the recording. The timer, wake lock, recorder and hint views live on the activity and
 * are shared with the countdown task.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.chat.VoicePlayer;
import com.obmelio.managersclub.utils.ActivityUtils;

import java.util.Timer;

class VoiceRecordTouchListener implements View.OnTouchListener {

	final RhdChatActivity activity;

	VoiceRecordTouchListener(RhdChatActivity actvitiy) {
		this.activity = actvitiy;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean finished = true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stores the press point's x and y in these two activity fields.
			activity.firstVisibleIndex = (int) event.getX();
			activity.lastVisibleIndex = (int) event.getY();
			// 没有SD卡时不能录音
			if (!ActivityUtils.hasSdcard()) {
				String st5 = activity.getResources().getString(
						R.string.Send_voice_need_sdcard_support);
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(activity, st5, 0).show();
				finished = false;
				break;
			}
			try {
				v.setPressed(true);
				activity.wakeLock.acquire();
				if (VoicePlayer.isPlaying)
					VoicePlayer.currentPlayer.stopAnimation();
				activity.recordingContainer.setVisibility(View.VISIBLE);
				activity.recordingHint.setText(activity
						.getString(R.string.move_up_to_cancel));
				activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
				activity.voiceRecorder.startRecording(null, activity.userId, activity.getApplicationContext());

				activity.timer = new Timer();
				// CountdownTask runs at once and then every 1000 ms until ACTION_UP or a cancel
				// stops the timer.
				activity.timer.schedule(new CountdownTask(this, v), 0, 1000);
			} catch (Exception e) {
				// The catch undoes whatever setup was reached: pressed state, wake lock, partial
				// recording and the recording overlay.
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld())
					activity.wakeLock.release();
				if (activity.voiceRecorder != null)
					activity.voiceRecorder.discardRecording();
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(activity, R.string.recoding_fail,
						Toast.LENGTH_SHORT).show();
				finished = false;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (activity.timer != null) {
				// isSending is reset so that moves in the next gesture update the hint again.
				activity.isSending = false;
				activity.timer.cancel();
				activity.timer = null;
			}
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}
			// A negative y means the finger was lifted above the button's top edge.
			if (event.getY() < 0) {// 放弃录音
				activity.voiceRecorder.discardRecording();
			} else {// 录音时间过短，则提示录音过短 的提示

				if (activity.voiceRecorder.isRecording()) {
					int length;
					String st6 = activity.getResources().getString(
							R.string.Recording_without_permission);
					String st7 = activity.getResources().getString(
							R.string.The_recording_time_is_too_short);
					String st8 = activity.getResources().getString(
							R.string.send_failure_please);

					try {
						// stopRecording returns the length. A positive value sends the clip with
						// that length as text, -1011 shows st6, and any other value shows st7;
						// e.g. 3 sends "3".
						length = activity.voiceRecorder.stopRecording();
						if (length > 0)
							activity.sendVoiceMessage(activity.voiceRecorder.getVoiceFilePath(),
									activity.voiceRecorder.getVoiceFileName(activity.userId), Integer.toString(length), false);
						else if (length == -1011)
							Toast.makeText(activity.getApplicationContext(),
									st6, Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(activity.getApplicationContext(),
									st7, Toast.LENGTH_SHORT).show();

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, st8, Toast.LENGTH_SHORT).show();
					}

				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			activity.firstVisibleIndex = (int) event.getX();
			activity.lastVisibleIndex = (int) event.getY();
			// 手指移动的范围 上移 取消发送
			if (event.getY() < 0) {
				// Above the top edge, the hint turns into the release-to-cancel prompt with a
				// highlighted background.
				activity.recordingHint.setText(activity
						.getString(R.string.release_to_cancel));
				activity.recordingHint
						.setBackgroundResource(R.drawable.shape_recording_text_hint_bg);
			} else {
				if (!activity.isSending) {// 变化状态为还未发送状态
					activity.recordingHint.setText(activity
							.getString(R.string.move_up_to_cancel));
					activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
				} else {// 变成正在发送状态页面的状态就不变化
					// While isSending is set, the move is consumed and the hint is left as it is.
					return true;
				}
			}
			break;
		default:
			// Any other action, such as ACTION_CANCEL, stops the countdown, releases the wake lock,
			// hides the UI and discards the recording.
			if (activity.timer != null) {
				activity.isSending = false;
				activity.timer.cancel();
				activity.timer = null;
			}
			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.voiceRecorder != null)
				activity.voiceRecorder.discardRecording();
			finished = false;
			break;
		}
		return finished;
	}

}
