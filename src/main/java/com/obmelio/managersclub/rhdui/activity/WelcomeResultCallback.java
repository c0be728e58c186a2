/*
 * Parses push id upload replies and records the outcome in the chennelid_uploaded flag that
 * RhdWelcomeActivity's start button checks. On a non-zero status, and while a push id is stored,
 * it submits the upload again through the activity's loginCallback. That reply returns through
 * WelcomeLoginCallback to a new instance of this class.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.utils.SharedPrefs;

class WelcomeResultCallback implements RhdRequestCallback {
    WelcomeResultCallback(WelcomeLoginCallback owner) {
        this.owner = owner;
    }

    final WelcomeLoginCallback owner;

    @Override
    public RhdResult request(String tag, String resultStr) {
        RhdResult rhdResult = null;

        ResponseParser parser = ParserFactory.getParser(tag);

        if (parser != null) {
            rhdResult = parser.parse(resultStr);
        }
        return rhdResult;
    }

    @Override
    public void onResult(RhdResult rhdResult) {
        // A null result changes nothing, so chennelid_uploaded keeps its previous value.
        if (rhdResult != null) {
            int statusCode = rhdResult.getStatusCode();

            if (statusCode == 0) {
                SharedPrefs.saveBoolean(owner.owner, "chennelid_uploaded", true);
            } else {
                // The flag is cleared before the retry, so the start button will not skip login
                // until an upload succeeds.
                SharedPrefs.saveBoolean(owner.owner, "chennelid_uploaded", false);
                String huid = SharedPrefs.getString(owner.owner, SharedPrefs.secondaryKey, null);
                if (!TextUtils.isEmpty(huid)){
                    // The account id comes from the session's cached login account.
                    RhdAccountEntity accountEntity = UserSessionManager.getInstance().getLoginAccount();
                    RhdApiClient.getInstance().submitRequest(accountEntity.getId(), huid, owner.owner.loginCallback, owner.owner.TAG);
                }

            }

        }
    }
}
