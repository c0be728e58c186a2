package com.obmelio.managersclub.rhdui.activity.login;

import android.app.Activity;

/**
 * Started by the second back press on the login screen: leaves the app from the UI thread.
 */
class AppExitListener extends Thread {

    final Activity activity;

    AppExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AppRestartTask(this));
    }
}
