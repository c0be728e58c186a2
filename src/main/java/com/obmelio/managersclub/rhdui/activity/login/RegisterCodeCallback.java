/*
 * Handles the response to the register screen's verification-code request: it parses the JSON with
 * the parser for the tag and, on status 0, stores the returned code on the activity's verifyCode
 * field.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class RegisterCodeCallback implements RhdRequestCallback{

    final RegisterCodeListener listener;

    RegisterCodeCallback(RegisterCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser responseParser = ParserFactory.getParser(tag);
        RhdResult result =null;
        if (responseParser != null) {
            result = responseParser.parse(json) ;
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        // Loading is hidden first, so it ends for success, server error and null result alike.
        listener.activity.hideLoading();
        if (null != result) {
            if (result.getStatusCode() == 0) {
                Map<?, ?> othersField = result.getOtherFields();
                // The code is read from the result's extra fields under the key "code" and must be
                // a String; a missing key stores null.
                String code = (String) othersField.get("code");
                listener.activity.verifyCode = code;
            } else {
                listener.activity.showShortToast(result.getMsg());
            }
        } else {
            listener.activity.showShortToast("请求失败");
        }
    }

}
