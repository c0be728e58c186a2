/*
 * Handler for the splash activity that calls enterNextPage for message code 2 and drops every
 * other code.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.os.Message;

import java.lang.ref.WeakReference;

final class SplashHandler extends android.os.Handler
{
    /**
     * A weak reference lets the activity be collected while messages are still queued for it.
     */
    private WeakReference<RhdSplashActivity> activityRef;

    public SplashHandler(RhdSplashActivity rhdsplashactivity)
    {
    	activityRef = new WeakReference<RhdSplashActivity>(rhdsplashactivity);

    }


    public void handleMessage(Message msg)
    {

    	RhdSplashActivity rhdsplashactivity = activityRef.get();
        if(  rhdsplashactivity == null) {
        	return;//检查是否被回收掉了
		}
		switch(msg.what) {
		default:
			return;
		// Only message 2 has an effect: it enters the next page.
		case 2:
			rhdsplashactivity.enterNextPage();
			return;
		}
	}

}
