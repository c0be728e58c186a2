/*
 * Runnable that WelcomeChatLoginCallback posts to the UI thread on a login error; it shows a fixed
 * long toast on the welcome activity.
 */
package com.obmelio.managersclub.rhdui.activity;

class WelcomeErrorTask  implements java.lang.Runnable
{

    final WelcomeChatLoginCallback callback;

    WelcomeErrorTask(WelcomeChatLoginCallback welcomelogincallback)
        {
        super();
        callback = welcomelogincallback;
    }


    public void run()
            {
            	callback.activity.showLongToast("登录失败");

            }

}
