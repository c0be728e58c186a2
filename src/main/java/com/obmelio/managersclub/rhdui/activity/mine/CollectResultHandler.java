package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * Status 0 calls onRefresh, and any other status shows the server message. With no parser for
 * the tag, null is returned and the generic failure toast is shown.
 */
class CollectResultHandler implements RhdRequestCallback {
    final CollectRequestListener parent;
    CollectResultHandler(CollectRequestListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null) {
            return parser.parse(body);
        }
        return null;
    }
    @Override
    public void onResult(RhdResult t) {
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.onRefresh();
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
