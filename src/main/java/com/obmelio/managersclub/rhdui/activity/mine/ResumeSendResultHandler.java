/*
 * Parses the send resume response with the parser registered for its tag and reports the outcome
 * on the user info screen as a toast. Status 0 gives a success message, other statuses give the
 * server message, and a null result gives a generic failure.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ResumeSendResultHandler implements RhdRequestCallback {

    final ResumeSendRequestListener parent;

    ResumeSendResultHandler(ResumeSendRequestListener parent) {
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
        // Hidden before the checks, so the loading shown during the request ends on every outcome
        // of the parse.
        parent.activity.hideLoading();
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.showShortToast("简历发送成功");
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
