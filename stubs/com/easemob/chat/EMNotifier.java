package com.easemob.chat;

import android.content.Context;
import android.os.Vibrator;

/**
 * Stand-in for the EaseMob chat SDK's notifier. notifyOnNewMsg is the SDK's new-message alert; here
 * it vibrates when the options ask for it (there is no notification sound on this host).
 */
public class EMNotifier {
	private static EMNotifier instance;
	private Context context;

	public static synchronized EMNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new EMNotifier();
		}
		instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return instance;
	}

	public void notifyOnNewMsg() {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		if (!options.notificationEnable) {
			return;
		}
		if (options.noticedByVibrate) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
			}
		}
	}
}
