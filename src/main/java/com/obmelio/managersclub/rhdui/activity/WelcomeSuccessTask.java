/*
 * Runs on the UI thread after a successful welcome chat login. It stores "0" as the
 * connnection_error property, calls finishAllActivities, starts the main screen via IntentLauncher
 * and finishes the welcome activity.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.Context;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;

class WelcomeSuccessTask  implements java.lang.Runnable
{

    final WelcomeChatLoginCallback callback;

    WelcomeSuccessTask(WelcomeChatLoginCallback welcomecallback)
    {
        super();
        callback = welcomecallback;
    }


    public void run()
        {
    		UserConfigStore.getInstance().setProperty("connnection_error", String.valueOf(0));

    		MainApplication.getInstance().finishAllActivities();

            IntentLauncher.startMain((Context) callback.activity);
    		callback.activity.finish();

        }

}
