/*
 * Runs on the UI thread after a successful blacklist add: it closes the task's progress dialog and
 * shows a short success toast.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.widget.Toast;

import com.obmelio.managersclub.R;

class BlacklistSuccessRunnable implements Runnable {

	final BlacklistAddTask task;

	BlacklistSuccessRunnable(BlacklistAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(),
				R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT)
				.show();
	}

}
