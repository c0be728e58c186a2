/*
 * Runnable whose run asks the application singleton to exit the app; it keeps the AppExitListener
 * passed in at construction as owner.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.application.MainApplication;

class AppRestartTask implements Runnable {

    final AppExitListener owner;

    AppRestartTask(AppExitListener owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        MainApplication.getInstance().exitApp();
    }
}
