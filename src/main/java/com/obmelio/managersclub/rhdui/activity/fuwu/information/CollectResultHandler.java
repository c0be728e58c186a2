/*
 * Parses the collect response and reports it to ZixunInfoActivity: request finds a parser by the
 * request tag, and onResult chooses between changing the collect state and showing a toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * Only status 0 flips the state, through toggleCollectState. On failure the state is kept, so the next
 * tap sends the same value again.
 */
class CollectResultHandler implements RhdRequestCallback {
        final CollectCallback collectCallback;

        CollectResultHandler(CollectCallback collectCallback) {
            this.collectCallback = collectCallback;
        }

        @Override
        public RhdResult request(String tag, String response) {
            ResponseParser parser = ParserFactory.getParser(tag);
            // A tag with no registered parser yields null, so onResult falls through to the 请求失败
            // toast.
            return (parser == null) ? null : parser.parse(response);
        }

        @Override
        public void onResult(RhdResult result) {
            if (result != null) {
                if (result.getStatusCode() == 0) {
                    collectCallback.activity.toggleCollectState();
                } else {
                    // Any non-zero status shows the server's own message as the toast.
                    collectCallback.activity.showShortToast(result.getMsg());
                }
            } else {
                collectCallback.activity.showShortToast("请求失败");
            }
        }
    }
