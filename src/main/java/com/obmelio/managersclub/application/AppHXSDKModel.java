/*
 * Supplies the chat SDK model settings for this app: offline sync is off, the model is always
 * enabled, the current username is the app package name, and reloading user data closes the shared
 * user database.
 */
package com.obmelio.managersclub.application;

import android.content.Context;

import com.obmelio.managersclub.applib.dao.UserDatabase;
import com.obmelio.managersclub.applib.model.DefaultHXSDKModel;

/**
 * @see 环信云的数据类
 *
 */
public class AppHXSDKModel extends DefaultHXSDKModel{

    public AppHXSDKModel(Context ctx){
        super(ctx);
    }

    @Override
    public boolean isOfflineSyncOn() {
        return false;
    }

    @Override
    public String getCurrentUsername(){
        return context.getPackageName();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void reloadUserData() {
        UserDatabase.getInstance(context).closeDatabase();
    }

}
