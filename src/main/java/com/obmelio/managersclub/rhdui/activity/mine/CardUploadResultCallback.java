/*
 * Parses a card upload response with the parser registered for the request tag and reports the
 * outcome on the work experience screen. Status 0 shows a success toast and marks the name card
 * status label as uploaded; other statuses show the server message.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class CardUploadResultCallback implements RhdRequestCallback {
    final CardUploadRequestListener parent;
    CardUploadResultCallback(CardUploadRequestListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser != null) {
            return parser.parse(body);
        }
        // An unknown tag yields null, and onResult then does nothing at all, not even a toast.
        return null;
    }
    @Override
    public void onResult(RhdResult t) {
        if (t != null) {
            if (t.getStatusCode() == 0) {
                parent.activity.showShortToast("名片上传成功");
                parent.activity.namecardStatusText.setText("已上传");
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        }
    }
}
