package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's voice recorder: records the microphone to an AMR
 * file in the voice folder and reports the sound level (0-13) to the handler given at construction
 * as message.what, about every 100 ms. stopRecording returns the length in seconds, or -1011 when no
 * file was written (no recording permission).
 */
public class VoiceRecorder {
	private final Handler handler;
	private MediaRecorder recorder;
	private boolean recording;
	private long startTime;
	private File file;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public String startRecording(String prefix, String userId, Context context) {
		discardRecording();
		file = new File(PathUtil.getInstance().getVoicePath(), getVoiceFileName(userId));
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(64);
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			// as a device's recorder does at prepare: the output file is created, the sound goes into it
			file.createNewFile();
			recorder.prepare();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		recorder.start();
		recording = true;
		startTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (recording) {
					try {
						Message msg = new Message();
						msg.what = recorder.getMaxAmplitude() * 13 / 32767;
						handler.sendMessage(msg);
						Thread.sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		}).start();
		return file.getAbsolutePath();
	}

	public int stopRecording() {
		if (recorder == null) {
			return 0;
		}
		recording = false;
		try {
			recorder.stop();
		} catch (Exception e) {
			// too short to hold any sound
		}
		recorder.release();
		recorder = null;
		if (file == null || !file.exists() || !file.isFile()) {
			return -1011;
		}
		if (file.length() == 0) {
			file.delete();
			return -1011;
		}
		return (int) (System.currentTimeMillis() - startTime) / 1000;
	}

	public void discardRecording() {
		if (recorder != null) {
			recording = false;
			try {
				recorder.stop();
			} catch (Exception e) {
				// nothing recorded yet
			}
			recorder.release();
			recorder = null;
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	public String getVoiceFileName(String userId) {
		if (file != null && recording) {
			return file.getName();
		}
		return userId + System.currentTimeMillis() + ".amr";
	}
}
