/*
 * Parses the response with the parser registered for its tag and reports it on the user info
 * screen. Status 0 calls onPositionIgnored, other statuses show the server message, and a null
 * result shows a generic failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ProfileSaveResultHandler implements RhdRequestCallback {

    final ProfileSaveRequestListener parent;

    ProfileSaveResultHandler(ProfileSaveRequestListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        ResponseParser r = ParserFactory.getParser(tag);
        if (r != null) {
            return r.parse(body);
        }
        // Reached when no parser is registered for the tag; onResult then shows the generic
        // failure toast.
        return null;
    }
    @Override
    public void onResult(RhdResult t) {
        // Dismissed before any branch, so the dialog closes on success and on every failure.
        parent.activity.dismissDialog();
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.onPositionIgnored();
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
