package com.easemob.d;

/**
 * Stand-in for the EaseMob chat SDK's obfuscated file transfer callback.
 */
public interface b_2 {
	void onProgress(int progress);

	void onSuccess(String result);

	void onError(String error);
}
