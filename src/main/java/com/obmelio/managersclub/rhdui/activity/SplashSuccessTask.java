/*
 * Runs on the UI thread after a successful splash chat login. It stores "0" as the
 * connnection_error property, calls finishAllActivities, starts the main screen through
 * IntentLauncher and finishes the splash activity.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.Context;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;

class SplashSuccessTask  implements java.lang.Runnable
{

    final SplashLoginCallback callback;

    SplashSuccessTask(SplashLoginCallback splashlogincallback)
			{
        super();
        callback = splashlogincallback;
    }


    public void run()
				{
					UserConfigStore.getInstance().setProperty("connnection_error", String.valueOf(0));
					MainApplication.getInstance().finishAllActivities();

					IntentLauncher.startMain((Context) callback.activity);
					callback.activity.finish();


				}

}
