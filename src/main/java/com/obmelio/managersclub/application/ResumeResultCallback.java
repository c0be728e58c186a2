/*
 * Handles the reply to a resume request. It picks a parser by the request URL and parses the body.
 * If the result holds a MyResumeEntity, it stores that entity's user info as the login account and
 * then calls the helper's refresh callback. A missing parser, a null result or any other result
 * type leaves state unchanged, and request errors are ignored.
 */
package com.obmelio.managersclub.application;

import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class ResumeResultCallback implements ResponseListener<String> {
    final ChatHelper app;

    ResumeResultCallback(ChatHelper chathelper) {
        app = chathelper;
    }

    @Override
    public void onSuccess(String url, int requestId, String response) {
        // The parser is chosen from the URL, so a URL the factory does not know yields null and
        // the reply is dropped.
        ResponseParser parser = ParserFactory.getParser(url);
        if (parser != null) {
            RhdResult result = parser.parse(response);
            if (result != null) {
                Serializable obj = result.getResultObj();
                // The instanceof test also rejects a null result object.
                if (obj instanceof MyResumeEntity) {
                    RhdAccountEntity account = ((MyResumeEntity) obj).getUserinfo();
                    UserSessionManager.getInstance().setLoginAccount(account);
                    // Refresh runs only after the account is stored, so the callback reads the new
                    // account.
                    if (app.callback != null) {
                        app.callback.onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onError(String url, int errorCode) {

    }
}
