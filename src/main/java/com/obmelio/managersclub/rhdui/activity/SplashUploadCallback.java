/*
 * Network listener for the splash channel-id upload. An error passes its code to onRequestError; a
 * success hands the URL and raw body to runRequestTask, with a new ChannelIdUploadHandler to parse
 * them.
 */
package com.obmelio.managersclub.rhdui.activity;

class SplashUploadCallback  implements com.obmelio.managersclub.rhdnetwork.ResponseListener<String>
{

    final RhdSplashActivity activity;

    SplashUploadCallback(RhdSplashActivity rhdsplashactivity)
	{
        super();
        activity = rhdsplashactivity;
    }


    public void onError(String errMsg, int errCode)
	{
		activity.onRequestError(errCode);
	}


    public void onSuccess(String apiUrl, int statusCode, String rsp)
	{
		activity.runRequestTask(apiUrl, rsp, new ChannelIdUploadHandler(this));
		return;
	}

}
