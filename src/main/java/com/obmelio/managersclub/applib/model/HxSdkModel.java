package com.obmelio.managersclub.applib.model;

/**
 * The chat settings ChatSdkHelper.init reads to set up the chat SDK. Subclasses supply the stored
 * user settings (tone, vibration, speaker) and the name of the app's main process.
 */
public abstract class HxSdkModel {

	/** Stores the chat password; false when it was not stored. */
	public abstract boolean savePassword(String pwd);

	/** Stores the name of the chat user; false when it was not stored. */
	public abstract boolean saveUsername(String username);

	/** Name of the process the chat runs in (the app's package). */
	public abstract String getCurrentUsername();

	public abstract boolean isVibrateAndPlayToneOn();

	public abstract boolean isPlayToneOn();

	public abstract boolean isVibrateOn();

	public abstract boolean isSpeakerOn();

	public abstract boolean isOfflineSyncOn();

	public boolean isEnabled() {
		return true;
	}

	public boolean isSandboxMode() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public boolean isAcceptInvitationAlways() {
		return false;
	}

	/** The app keeps its own friend list (UserSessionManager), not the chat service's. */
	public boolean isUseRoster() {
		return false;
	}

	public boolean isRequireAck() {
		return true;
	}

	public boolean isRequireDeliveryAck() {
		return false;
	}

	public boolean isNotificationEnabled() {
		return isVibrateAndPlayToneOn();
	}

	public boolean isNoticeBySound() {
		return isPlayToneOn();
	}

	public boolean isNoticedByVibrate() {
		return isVibrateOn();
	}

	public boolean isUseSpeaker() {
		return isSpeakerOn();
	}
}
