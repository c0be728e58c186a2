/*
 * Background job that adds a user to the EaseMob blacklist. It then hops to the UI thread to close
 * the shared progress dialog and show a toast for success or failure.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistAddTask implements Runnable {

	final RhdChatActivity activity;
	final String username;
	final ProgressDialog progressDialog;

	BlacklistAddTask(RhdChatActivity activity, String username,
			ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.username = username;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance()
					.addUserToBlackList(username, false);
			// The result runnables read activity and progressDialog from this task, so both fields
			// must stay set.
			activity.runOnUiThread(new BlacklistSuccessRunnable(this));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new BlacklistFailureRunnable(this));
		}
	}

}
