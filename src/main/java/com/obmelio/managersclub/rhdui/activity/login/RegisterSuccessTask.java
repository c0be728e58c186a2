/*
 * Runnable posted to the UI thread after a successful chat registration; it shows a toast and
 * moves to the main screen.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.content.Context;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class RegisterSuccessTask implements Runnable {

    final RegisterChatCallback callback;

    RegisterSuccessTask(RegisterChatCallback callback) {
        this.callback  = callback;
    }

    @Override
    public void run() {
        callback.activity.showLongToast("注册成功");
        // Skipped when the activity is already finishing; otherwise all activities close before
        // the main screen starts, then this one finishes.
        if (!callback.activity.isFinishing()) {
            MainApplication.getInstance().finishAllActivities();
            IntentLauncher.startMain((Context) callback.activity);
            callback.activity.finish();
        }
    }
}
