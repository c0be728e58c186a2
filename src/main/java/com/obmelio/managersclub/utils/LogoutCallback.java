package com.obmelio.managersclub.utils;

import com.easemob.EMCallBack;

/**
 * Forwards success, progress and errors to the optional caller callback, which may be null.
 */
class LogoutCallback implements EMCallBack {
	final ChatSdkHelper helper;
	final EMCallBack callback;

	LogoutCallback(ChatSdkHelper helper, EMCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}

	/**
	 * Errors are forwarded, so the caller's callback gets notice of a failed logout.
	 */
	@Override
	public void onError(int code, String message) {
		if (callback != null) {
			callback.onError(code, message);
		}
	}
}
