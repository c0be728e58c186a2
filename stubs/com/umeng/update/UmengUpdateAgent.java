package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update agent. There is no update server here, so a check always answers
 * "no update" (status 1) to the listener set at that time. Like the real agent it answers later,
 * on the main thread, so a listener set right after the call still gets the answer. As no update
 * is ever offered, the dialog and download listeners are kept but never called.
 */
public class UmengUpdateAgent {
	public static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	private static void check() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	/** Only called for status 0, which this agent never reports; there is nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
