/*
 * Parses the response to the interest request and, on status 0, flips the activity's beInterested
 * flag between "1" and "0", along with the button's label and background. The dialog is dismissed
 * first on every result. A non-zero status shows the server message, and a null result shows a
 * generic failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class InterestToggleCallback implements RhdRequestCallback {
    final UserInfoErrorCallback parent;

    InterestToggleCallback(UserInfoErrorCallback parent) {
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
        parent.activity.dismissDialog();
        if (t != null) {
            if (t.getStatusCode() == 0) {
                // beInterested holds the state from before the request. "1" becomes "0" and gets
                // the selected background drawable; any other value becomes "1" with a plain color
                // background. It must not be null, since equals is called on it.
                if (parent.activity.beInterested.equals("1")) {
                    parent.activity.beInterested = "0";
                    parent.activity.interestedButton.setText("不感兴趣");
                    parent.activity.interestedButton.setBackgroundResource(R.drawable.button_select_bg);
                } else {
                    parent.activity.beInterested = "1";
                    parent.activity.interestedButton.setText("再考虑一下");
                    parent.activity.interestedButton.setBackgroundColor(parent.activity.getResources().getColor(R.color.button_color2));
                }
            } else {
                // On failure the flag and the button stay as they were, so a retry sends the same
                // toggle again.
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
