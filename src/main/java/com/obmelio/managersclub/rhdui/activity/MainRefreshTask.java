/*
 * Runnable that only calls refreshUnreadCount on the main activity it was built with.
 */
package com.obmelio.managersclub.rhdui.activity;

class MainRefreshTask  implements java.lang.Runnable
{

    final RhdMainActivity activity;

    MainRefreshTask(RhdMainActivity rhdmainactivity)
    {
        super();
        activity = rhdmainactivity;
    }


    public void run()
    {
        activity.refreshUnreadCount();
    }

}
