package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

/**
 * Unread comment messages: a successful answer's commentNum becomes the header's "N条消息" entry.
 * Errors are ignored, like the other count requests.
 */
class PiazzaLoadCallback implements ResponseListener<String>, RequestCallback {
    final RhdPiazzaFragment fragment;

    PiazzaLoadCallback(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String tag, int code) {
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        fragment.executeAction(tag, response, this);
    }

    @Override
    public RhdResult request(String tag, String response) {
        ResponseParser parser = ParserFactory.getParser(tag);
        return parser != null ? parser.parse(response) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null && result.getStatusCode() == 0) {
            Map<String, Object> fields = result.getOtherFields();
            Object num = fields != null ? fields.get("commentNum") : null;
            if (num != null) {
                int count = 0;
                try {
                    count = Integer.valueOf(String.valueOf(num));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.adCurrentPage = count;
                fragment.setUnreadCount(count);
            }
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
