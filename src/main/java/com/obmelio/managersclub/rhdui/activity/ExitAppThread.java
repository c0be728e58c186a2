package com.obmelio.managersclub.rhdui.activity;

import android.app.Activity;

/**
 * Started by the second back press on the main screen: leaves the app from the UI thread.
 */
public class ExitAppThread extends Thread {

    final Activity activity;

    public ExitAppThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new MainAppInitTask(this));
    }
}
