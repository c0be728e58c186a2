package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's operation callback (log in, log out, send, download).
 */
public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
