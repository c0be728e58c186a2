/*
 * Parses the resume update reply with the parser registered for the request tag. On status 0 it
 * confirms with a toast and closes the screen. Any other status toasts the server message and
 * leaves the screen open. A null result, from a tag with no parser, does nothing.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ResumeUpdateResultHandler implements RhdRequestCallback {
    final ResumeUpdateCallback parent;

    ResumeUpdateResultHandler(ResumeUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser parser = ParserFactory.getParser(tag);
        return parser != null ? parser.parse(json) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                parent.activity.showShortToast("简历修改成功");
                parent.activity.finish();
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        }
    }
}
