/*
 * Parses a response with the parser for the request key and reports on the RhdNoticeActivity of
 * its GroupNoticeSaveListener. After the loading indicator is hidden, status 0 shows the server
 * message and passes the result to SaveGroupTask for local storage before calling onRefresh. Other
 * statuses show the message, and a null result shows a fixed failure text.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupNoticeSaveCallback implements RhdRequestCallback {

    final GroupNoticeSaveListener listener;

    GroupNoticeSaveCallback(GroupNoticeSaveListener groupnoticesavelistener) {
        this.listener = groupnoticesavelistener;
    }

    @Override
    public RhdResult request(String requestKey, String response) {
        ResponseParser parser;
        parser = ParserFactory.getParser(requestKey);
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
                (new SaveGroupTask(this)).execute(new RhdResult[] {
                    rhdresult
                });
                // onRefresh runs at once without waiting for SaveGroupTask, so the refresh may
                // happen before the group is stored.
                listener.activity.onRefresh();
            } else {
                listener.activity.showShortToast(rhdresult.getMsg());
            }
        } else {
            listener.activity.showShortToast("\u8BF7\u6C42\u5931\u8D25");
        }
    }
}
