/*
 * Parses the work experience delete response. On status 0 it records the server's modify flag,
 * clears the current experience and finishes the screen with a result, showing the success toast
 * unless the flag is "1". Other statuses show the server message, and a null result shows a
 * generic failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class WorkDeleteResultHandler implements RhdRequestCallback {
    final WorkExperienceRequestListener parent;
    WorkDeleteResultHandler(WorkExperienceRequestListener parent) {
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
                if (t.getOtherFields() != null) {
                    // Without extra fields, the activity keeps its earlier modifyFlag, and that
                    // value decides the toast below.
                    parent.activity.modifyFlag = (String) t.getOtherFields().get("modiyFlag");
                }
                // The constant comes first, so a null flag counts as not "1" and the toast still
                // shows.
                if (!"1".equals(parent.activity.modifyFlag)) {
                    parent.activity.showShortToast("删除成功");
                }
                // Cleared before finishWithResult runs, so that method sees no experience.
                parent.activity.experience = null;
                parent.activity.finishWithResult();
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("请求失败");
        }
    }
}
