package com.easemob.chat;

import android.content.Context;

import com.easemob.util.PathUtil;

import java.io.File;

/**
 * Stand-in for the EaseMob chat SDK's entry point: init keeps the app context and puts the chat files
 * (images, voice) under the app's files folder; isLoggedIn asks the in-process chat manager.
 */
public class EMChat {
	private static final EMChat instance = new EMChat();
	Context context;
	boolean debugMode;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		PathUtil.getInstance().init(new File(this.context.getFilesDir(), "easemob"));
	}

	public void setEnv(EMChatConfig.EMEnvMode mode) {
		EMChatConfig.getInstance().envMode = mode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}
}
