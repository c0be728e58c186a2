/*
 * Parses the apply-status reply and acts on it. request picks a parser by the request tag. On a
 * zero status, onResult reads whetherApplied from the result's extra fields and hands it to the
 * activity's handleAction; otherwise it shows the server message or a failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

import java.util.Map;

/**
 * 申请状态请求结果处理
 */
class ApplyStatusResultHandler implements RhdRequestCallback {

    final ApplyStatusRequestCallback parentCallback;

    ApplyStatusResultHandler(ApplyStatusRequestCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public RhdResult request(String tag, String response) {
        // With no parser registered for the tag, request returns null, which onResult reports as a
        // failed request.
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null)
            return parser.parse(response);

        return null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                Map<String, Object> src = result.getOtherFields();
                // A zero status with no extra fields does nothing at all: no action and no toast.
                if (src != null && src.size() > 0) {
                    // The cast needs a whetherApplied entry that holds an Integer; a null value or
                    // another type throws here.
                    int applied = (int) src.get("whetherApplied");
                    parentCallback.activity.handleAction(applied);
                }
            } else {
                parentCallback.activity.showShortToast(result.getMsg());
            }
        } else {
            parentCallback.activity.showShortToast("请求失败");
        }
    }
}
