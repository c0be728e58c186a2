package com.obmelio.managersclub.applib.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;

/**
 * The chat's new-message notifier (ChatHelper.getNotifier()): posts the notification for a new
 * message, whose tap opens that chat (MessageDisplayHelper.getLaunchIntent), and alerts with tone
 * and vibration.
 */
public class BaseHXSDKModel {
	static final int NOTIFY_ID = 341;
	static final String CHANNEL_ID = "chat";

	/** Text after the sender's name per message type: text, image, voice, location, video, file. */
	final String[] msgTypeTexts = { "发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件" };
	/** Senders and number of messages the current notification stands for; reset when it is tapped. */
	HashSet<String> notificationSet = new HashSet<String>();
	int notificationCount;
	Context appContext;
	Ringtone player;
	/** Passed to showNotification: whether the app is in the foreground. */
	public boolean notifyFlag;
	public MessageDisplayHelper notificationInfoProvider;
	private NotificationManager notificationManager;

	public void init(Context context) {
		appContext = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setMessageDisplayHelper(MessageDisplayHelper provider) {
		notificationInfoProvider = provider;
	}

	/** A new message while the app runs: notify unless its group is muted, then alert. */
	public synchronized void onNewMsg(EMMessage message, MessageDisplayHelper provider) {
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			List<String> muted = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
			if (muted != null && muted.contains(message.getTo())) {
				return;
			}
		}
		if (provider != null) {
			notificationInfoProvider = provider;
		}
		showNotification(message, true);
		vibrateAndPlayTone();
	}

	public synchronized void showNotification(EMMessage message, boolean foreground) {
		if (appContext == null) {
			return;
		}
		MessageDisplayHelper provider = notificationInfoProvider != null ? notificationInfoProvider
				: new ChatNotificationBase(this);
		notificationSet.add(message.getFrom());
		notificationCount++;
		String appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
		String ticker = provider.getTitle(message);
		if (ticker == null) {
			ticker = message.getFrom() + " " + msgTypeTexts[0];
		}
		String content = provider.getDigest(message, notificationSet.size(), notificationCount);
		if (content == null) {
			content = foreground ? ticker : notificationSet.size() + "个联系人发来" + notificationCount + "条消息";
		}
		int icon = provider.getSmallIcon(message);
		if (icon == 0) {
			icon = appContext.getApplicationInfo().icon;
		}
		Intent intent = provider.getLaunchIntent(message);
		if (intent == null) {
			intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(appContext);
		}
		builder.setSmallIcon(icon).setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle(appName).setTicker(ticker).setContentText(content)
				.setContentIntent(pendingIntent);
		notificationManager.notify(NOTIFY_ID, builder.build());
	}

	/** Vibrates and plays the notification tone for up to three seconds. */
	void vibrateAndPlayTone() {
		Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
		}
		if (player == null) {
			player = RingtoneManager.getRingtone(appContext,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}
		if (player != null && !player.isPlaying()) {
			player.play();
			new PlaybackStopper(this).start();
		}
	}
}
