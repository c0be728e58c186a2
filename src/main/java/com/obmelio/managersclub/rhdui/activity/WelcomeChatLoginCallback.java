/*
 * Chat login callback for the welcome screen. On error or success it hides the loading indicator,
 * then posts WelcomeErrorTask or WelcomeSuccessTask to the UI thread; progress reports are
 * ignored.
 */
package com.obmelio.managersclub.rhdui.activity;

class WelcomeChatLoginCallback  implements com.easemob.EMCallBack
{

    final RhdWelcomeActivity activity;

    WelcomeChatLoginCallback(RhdWelcomeActivity rhdwelcomeactivity)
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
