package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's configuration: the app key (sent with file downloads) and the
 * environment the SDK is set to.
 */
public class EMChatConfig {
	public enum EMEnvMode {
		EMProductMode, EMSandboxMode
	}

	private static final EMChatConfig instance = new EMChatConfig();

	public String APPKEY = "managersclub#local";
	EMEnvMode envMode = EMEnvMode.EMProductMode;

	public static EMChatConfig getInstance() {
		return instance;
	}
}
