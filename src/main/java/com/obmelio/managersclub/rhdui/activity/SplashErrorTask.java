/*
 * Runnable that SplashLoginCallback.onError posts to the UI thread; it shows a fixed long toast on
 * the splash activity.
 */
package com.obmelio.managersclub.rhdui.activity;

class SplashErrorTask implements java.lang.Runnable
{

    final SplashLoginCallback callback;

    SplashErrorTask(SplashLoginCallback splashlogincallback)
				{
        super();
        callback = splashlogincallback;
    }


    public void run()
					{
						callback.activity.showLongToast("登录失败");

					}

}
