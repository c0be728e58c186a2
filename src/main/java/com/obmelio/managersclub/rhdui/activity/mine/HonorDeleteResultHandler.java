/*
 * Parses the honor delete response in the background with the parser registered for the tag and
 * applies the outcome on the honor add screen.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * On status 0 it toasts, clears honor, then calls finishWithResult. A null result shows the generic
 * failure toast.
 */
class HonorDeleteResultHandler implements RhdRequestCallback {
    final HonorDeleteRequestListener parent;
    HonorDeleteResultHandler(HonorDeleteRequestListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null) {
            return parser.parse(body);
        }
        // An unknown tag returns null, which onResult treats the same as a parse failure.
        return null;
    }
    @Override
    public void onResult(RhdResult t) {
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.showShortToast("删除成功");
                // Cleared before finishWithResult runs, so that method sees no honor.
                parent.activity.honor = null;
                parent.activity.finishWithResult();
            } else {
                // A non-zero status keeps the screen open and shows the server's message.
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
