/*
 * Each setter only overwrites a plain field, with no checks, and the no-notify group list stays
 * null until it is set.
 */
package com.easemob.chat;

import java.util.List;

/**
 * Stand-in for the EaseMob chat SDK's chat options: the settings the app gives and the groups whose
 * messages raise no notification.
 */
public class EMChatOptions {
	boolean acceptInvitationAlways = true;
	boolean useRoster;
	boolean requireAck = true;
	boolean requireDeliveryAck;
	int numberOfMessagesLoaded = 20;
	boolean notificationEnable = true;
	boolean noticeBySound = true;
	boolean noticedByVibrate = true;
	boolean useSpeaker = true;
	OnNotificationClickListener onNotificationClickListener;
	List<String> receiveNoNotifyGroup;

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setUseRoster(boolean value) {
		useRoster = value;
	}

	public void setRequireAck(boolean value) {
		requireAck = value;
	}

	public void setRequireDeliveryAck(boolean value) {
		requireDeliveryAck = value;
	}

	public void setNumberOfMessagesLoaded(int value) {
		numberOfMessagesLoaded = value;
	}

	public void setNotificationEnable(boolean value) {
		notificationEnable = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
		useSpeaker = value;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		onNotificationClickListener = listener;
	}

	public List<String> getReceiveNoNotifyGroup() {
		return receiveNoNotifyGroup;
	}

	public void setReceiveNotNoifyGroup(List<String> groups) {
		receiveNoNotifyGroup = groups;
	}
}
