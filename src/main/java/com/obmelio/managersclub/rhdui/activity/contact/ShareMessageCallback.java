package com.obmelio.managersclub.rhdui.activity.contact;

import com.easemob.EMCallBack;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;

/**
 * Result of sending a shared card into a chat (a friend's or a group's). The screen reports success and opens the chat
 * right after sending; a failed send is reported on the UI thread.
 */
class ShareMessageCallback implements EMCallBack {

	final RhdBaseActivity activity;

	ShareMessageCallback(RhdBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(int code, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showShortToast("分享失败");
			}
		});
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
