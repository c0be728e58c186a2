package com.easemob.cloud;

/**
 * Stand-in for the EaseMob chat SDK's file transfer callback.
 */
public interface CloudOperationCallback {
	void onProgress(int progress);

	void onSuccess(String result);

	void onError(String error);
}
