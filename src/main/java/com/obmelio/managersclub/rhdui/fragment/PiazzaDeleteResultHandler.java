/*
 * Applies the reply to a piazza post deletion. The parser is chosen by action string. A null
 * result shows a parse-failure toast and a nonzero status shows the server message. Status 0 shows
 * a success toast and removes the post from the adapter.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class PiazzaDeleteResultHandler implements RequestCallback {
    final PiazzaDeleteRequestCallback callback;

    PiazzaDeleteResultHandler(PiazzaDeleteRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public RhdResult request(String action, String response) {
        ResponseParser parser = ParserFactory.getParser(action);
        return parser != null?parser.parse(response):null;
    }

    @Override
    public void onResult(RhdResult result) {
        this.callback.fragment.dismissLoading();
        if(result != null) {
            if(result.getStatusCode() == 0) {
                this.callback.fragment.showToast("删除成功");
                // The post removed is whatever fragment.selectedPiazza holds when the reply
                // arrives, not a reference captured when the request was sent.
                this.callback.fragment.piazzaAdapter.removeItem(this.callback.fragment.selectedPiazza);
            } else {
                this.callback.fragment.showToast(result.getMsg());
            }
        } else {
            this.callback.fragment.showToast("解析失败");
        }

    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }
}
