/*
 * Parses a response with the parser for the request key and reports the outcome on the
 * RhdNoticeActivity of its GroupNoticeListener. The loading indicator is hidden first. Status 0
 * shows the server message and calls onRefresh, any other status shows only the message, and a
 * null result shows a fixed failure text.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupNoticeCallback implements RhdRequestCallback {

    final GroupNoticeListener listener;

    GroupNoticeCallback(GroupNoticeListener groupnoticelistener) {
        this.listener = groupnoticelistener;
    }

    @Override
    public RhdResult request(String requestKey, String response) {
        ResponseParser parser;
        parser = ParserFactory.getParser(requestKey);
        // A key with no registered parser yields null, which onResult reports as the failure text.
        if (parser != null)
            return parser.parse(response);
        else
            return null;
    }

    @Override
    public void onResult(RhdResult rhdresult) {
        listener.activity.hideLoading();
        if (rhdresult != null) {
            if (rhdresult.getStatusCode() == 0) {
                listener.activity.showShortToast(rhdresult.getMsg());
                listener.activity.onRefresh();
            } else {
                listener.activity.showShortToast(rhdresult.getMsg());
            }
        } else {
            listener.activity.showShortToast("\u8BF7\u6C42\u5931\u8D25");
        }
    }
}
