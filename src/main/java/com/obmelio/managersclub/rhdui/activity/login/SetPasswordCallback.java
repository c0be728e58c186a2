/*
 * Handles the parsed response to the set-password request: on status 0 it closes the screen and
 * opens the login screen, otherwise it shows a failure toast, adding the server message when a
 * result exists.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class SetPasswordCallback implements RhdRequestCallback {

    final SetPasswordListener listener;

    SetPasswordCallback(SetPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser responseParser = ParserFactory.getParser(tag);
        RhdResult result =null;
        if (responseParser != null) {
            result = responseParser.parse(json) ;
        }
        return result;    }

    @Override
    public void onResult(RhdResult result) {
        // Loading is hidden before any branch, so every outcome clears it.
        listener.activity.hideLoading();
        if (null != result) {
            if (result.getStatusCode() == 0) {
                // 需要跳转到登陆界面
                listener.activity.finish();
                // finish only schedules the close, so the activity can still serve as the context
                // for starting the login screen here.
                IntentLauncher.startLogin(listener.activity);
            } else {
                listener.activity.showShortToast("设置密码失败: "
                        + result.getMsg());
            }
        } else {
            listener.activity.showShortToast("设置密码失败");
        }
    }

}
