/*
 * Parses the invite response in the background. On status 0 it shows a success toast, raises the
 * talent's resume count by the number of positions invited to and refreshes the buttons. Any other
 * status shows the server message.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class InviteResultHandler implements RhdRequestCallback {
    final InviteRequestListener parent;
    InviteResultHandler(InviteRequestListener parent) {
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
        // Loading is hidden before the result is checked, so a null result ends quietly without a
        // toast.
        parent.activity.hideLoading();
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.showShortToast("邀请成功");
                if (parent.activity.talentEntity != null) {
                    // count of non-empty position ids added to the resume count
                    int idCount = 0;
                    if (parent.activity.positionIds != null) {
                        // positionIds is a comma-separated list, and empty pieces are skipped. For
                        // example, "12,,15" counts 2, and a trailing comma adds nothing.
                        String[] ids = parent.activity.positionIds.split(",");
                        if (ids != null) {
                            for (String id : ids) if (!TextUtils.isEmpty(id)) idCount++;
                        }
                    }
                    try {
                        // Example: a resume count of "3" with ids "12,15" stores "5". A count that
                        // is not an integer, or is null, throws here, is caught and leaves the
                        // count unchanged.
                        int resumeCount = Integer.valueOf(parent.activity.talentEntity.getResume_counts());
                        parent.activity.talentEntity.setResume_counts((resumeCount + idCount) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the count update failed, so the buttons always reflect the
                    // successful invite.
                    parent.activity.updateButtonsByTag();
                }
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        }
    }
}
