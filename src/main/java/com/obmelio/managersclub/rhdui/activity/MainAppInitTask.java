/*
 * Runnable that asks the MainApplication singleton to exit the app through exitApp when run, and
 * does nothing else.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.obmelio.managersclub.application.MainApplication;

class MainAppInitTask implements java.lang.Runnable
{

    final ExitAppThread owner;

    MainAppInitTask(ExitAppThread exitapp)
    {
        super();
        owner = exitapp;
    }


    public void run()
    {
        MainApplication.getInstance().exitApp();
    }


}
