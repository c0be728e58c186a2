/*
 * Handles the parsed response of a request started from the login screen. request turns the raw
 * JSON into an RhdResult with the parser registered for the tag, and onResult records in shared
 * preferences whether the upload succeeded. On failure, if a secondary password is stored, it
 * resubmits that password with the logged-in account id, reporting to the activity's
 * secondCallback.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.SharedPrefs;

class ChannelUploadCallback implements RhdRequestCallback {

    final LoginRequestListener listener;

    ChannelUploadCallback(LoginRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public RhdResult request(String tag, String json) {
        // An unknown tag yields no parser, so request returns null and onResult then does nothing
        // at all.
        ResponseParser responseParser = ParserFactory.getParser(tag);
        RhdResult result =null;
        if (responseParser != null) {
            result = responseParser.parse(json) ;
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                // 上传成功，记录标志
                SharedPrefs.saveBoolean(listener.activity,
                        "chennelid_uploaded", true);
            } else {
                // 上传失败，清除标志
                SharedPrefs.saveBoolean(listener.activity,
                        "chennelid_uploaded", false);
                // 如果有存在二次密码，则再次请求验证
                String secondpwd = SharedPrefs.getString(
                        listener.activity,
                        SharedPrefs.secondaryKey,
                        null);
                // An empty string counts the same as a missing one, so neither sends a retry.
                if (!TextUtils.isEmpty(secondpwd)) {
                    // The id comes from the account kept by the session manager, not from this
                    // response.
                    RhdAccountEntity entity = UserSessionManager.getInstance()
                            .getLoginAccount();
                    // 发起二次密码登陆
                    RhdApiClient.getInstance().submitRequest(
                            entity.getId(),
                            secondpwd,
                            listener.activity.secondCallback,
                            RhdLoginActivity.TAG);
                }
            }
        }
    }

}
