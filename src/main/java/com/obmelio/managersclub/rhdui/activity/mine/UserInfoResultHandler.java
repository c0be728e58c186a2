/*
 * Parses a response for the user info screen with the parser registered for its tag. On status 0
 * it calls loadUserDetail to reload the screen's data. Otherwise it shows the server message, or a
 * generic failure toast when parsing gave null.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class UserInfoResultHandler implements RhdRequestCallback {

    final UserInfoRequestListener parent;

    UserInfoResultHandler(UserInfoRequestListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        ResponseParser p = ParserFactory.getParser(tag);
        if (p != null) {
            return p.parse(body);
        }
        return null;
    }
    @Override
    public void onResult(RhdResult t) {
        // Dismissed first, so the dialog is gone before loadUserDetail or any toast runs.
        parent.activity.dismissDialog();
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.loadUserDetail();
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
