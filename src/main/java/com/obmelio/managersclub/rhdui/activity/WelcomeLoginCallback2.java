package com.obmelio.managersclub.rhdui.activity;

/**
 * Welcome login callback. It hides loading directly, then posts the success or error task to the
 * UI thread.
 */
class WelcomeLoginCallback2  implements com.easemob.EMCallBack
{

    final RhdWelcomeActivity activity;

    WelcomeLoginCallback2(RhdWelcomeActivity rhdwelcomeactivity)
    {
        super();
        activity = rhdwelcomeactivity;
    }


    public void onError(int i, String s)
    { activity.hideLoading();
        activity.runOnUiThread(new WelcomeErrorTask(this));
    }


    public void onProgress(int i, String s)
    {
    }


    public void onSuccess()
    {
    	activity.hideLoading();
    	activity.runOnUiThread(new WelcomeSuccessTask(this));
        return;
    }

}
