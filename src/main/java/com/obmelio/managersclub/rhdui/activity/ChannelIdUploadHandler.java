/*
 * Parses the reply to the splash screen's channel-id upload and records the outcome in shared
 * preferences. request turns the raw text into an RhdResult using the parser registered for the
 * API name. onResult then saves the "chennelid_uploaded" flag, and on a nonzero status it
 * resubmits the stored channel id with the activity's loginCallback.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.SharedPrefs;

class ChannelIdUploadHandler implements com.obmelio.managersclub.rhdbase.RhdRequestCallback
{

    final SplashUploadCallback callback;

    ChannelIdUploadHandler(SplashUploadCallback splashuploadcallback)
		{
        super();
        callback = splashuploadcallback;
    }


    public RhdResult request(String apiName, String rsp)
		{
			// If no parser is registered for apiName, the result is null, and onResult then leaves
			// the saved flag untouched.
			ResponseParser parser = ParserFactory.getParser(apiName);
			if ( parser != null  ) {
				RhdResult rhdresult = parser.parse(rsp);
				return rhdresult;
			} else {
				return null;
			}
		}


    public void onResult(RhdResult rhdresult)
		{
			if ( rhdresult  != null  ) {
				// Status 0 means success. Any other code stores false and may trigger a resubmit.
				if (rhdresult. getStatusCode() == 0) {
					SharedPrefs.saveBoolean(callback.activity, "chennelid_uploaded", true);
				} else {
					SharedPrefs.saveBoolean(callback.activity, "chennelid_uploaded", false);

					String channelId = SharedPrefs.getString(callback.activity, SharedPrefs.secondaryKey, null);
					// The resubmit needs a non-empty channel id stored under
					// SharedPrefs.secondaryKey; without one, only the false flag is kept.
					if ( !TextUtils.isEmpty(channelId )) {
						RhdAccountEntity rhdaccountentity = UserSessionManager.getInstance().getLoginAccount();
						RhdApiClient.getInstance().submitRequest(rhdaccountentity.getId(), channelId, callback.activity.loginCallback, RhdSplashActivity.TAG);
					}
				}
			}
		}

}
