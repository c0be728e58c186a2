/*
 * Parses a favourite-toggle response and applies it to the detail activity, which it reaches
 * through the owning callback. request looks up a parser by return tag and yields null when none
 * is registered. onResult then flips the collect icon on status 0, shows the server message for
 * any other status, and shows a failure toast when the result is null.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class AcademyCollectResultHandler implements RhdRequestCallback {
    final AcademyCollectCallback callback;

    AcademyCollectResultHandler(AcademyCollectCallback callback) {
        this.callback=callback;
    }

    @Override
    public RhdResult request(String returnTag, String response) {
        ResponseParser parser=ParserFactory.getParser(returnTag);
        if (parser==null){
            return null;
        }else {
            return parser.parse(response);
        }
    }

    @Override
    public void onResult(RhdResult result) {
        if (result!=null){
            if (result.getStatusCode()==0){
                callback.activity.toggleCollectState();
            }else {
                callback.activity.showShortToast(result.getMsg());
            }
        }else {
            callback.activity.showShortToast("请求失败");
        }
    }
}
