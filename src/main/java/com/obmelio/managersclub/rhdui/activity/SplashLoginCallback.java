/*
 * Chat login callback for the splash screen. On error or success it hides the loading indicator,
 * then posts SplashErrorTask or SplashSuccessTask to the UI thread; progress reports are ignored.
 */
package com.obmelio.managersclub.rhdui.activity;

class SplashLoginCallback  implements com.easemob.EMCallBack
{

    final RhdSplashActivity activity;

    SplashLoginCallback(RhdSplashActivity rhdsplashactivity)
		{
        super();
        activity = rhdsplashactivity;
    }


    public void onError(int i, String s)
		{
			activity.hideLoading();
			activity.runOnUiThread(new SplashErrorTask(this));
		}


    public void onProgress(int i, String s)
		{
		}


    public void onSuccess()
		{
			activity.hideLoading();
			activity.runOnUiThread(new SplashSuccessTask(this));
			return;
		}

}
