package com.obmelio.managersclub.utils;

import com.easemob.EMCallBack;

/**
 * Forwards success and progress to the optional caller callback, and a null callback is allowed.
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
	 * Errors are not forwarded, so the caller's callback gets no notice of a failed logout.
	 */
	@Override
	public void onError(int code, String message) {
	}
}
