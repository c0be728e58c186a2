package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

import java.util.Map;

class RenmaiFriendsParser implements RequestCallback {
    final RenmaiFriendsCallback parent;

    RenmaiFriendsParser(RenmaiFriendsCallback parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String url, String content) {
        RhdResult result = null;
        // An unknown url yields no parser and a null result, which handleResult ignores.
        ResponseParser parser = ParserFactory.getParser(url);
        if (parser != null) {
            result = parser.parse(content);
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        // Only status 0 updates the counts. Other statuses leave the labels unchanged and show no
        // message.
        if (result != null && result.getStatusCode() == 0) {
            Map<String, Object> otherFields = result.getOtherFields();
            if (otherFields != null) {
                // The casts expect Integer values. Any other type throws ClassCastException here,
                // outside the try blocks.
                Integer friendsNum = (Integer) otherFields.get("friendsnum");
                Integer renmaiNum = (Integer) otherFields.get("renmai");
                int i = 0;
                if (friendsNum != null) {
                    try {
                        i = friendsNum.intValue();
                    } catch (Exception e) {
                        // empty
                    }
                }
                // A missing or non-positive count hides the label. A count of 5 shows "(5)".
                if (i <= 0) {
                    parent.fragment.oneDegreeCount.setVisibility(View.GONE);
                } else {
                    parent.fragment.oneDegreeCount.setVisibility(View.VISIBLE);
                    parent.fragment.oneDegreeCount.setText("(" + i + ")");
                }
                int j = 0;
                if (renmaiNum != null) {
                    try {
                        j = renmaiNum.intValue();
                    } catch (Exception e) {
                        // empty
                    }
                }
                // The "renmai" field drives the second-degree label, by the same rule as the
                // first.
                if (j <= 0) {
                    parent.fragment.secondDegreeCount.setVisibility(View.GONE);
                } else {
                    parent.fragment.secondDegreeCount.setVisibility(View.VISIBLE);
                    parent.fragment.secondDegreeCount.setText("(" + j + ")");
                }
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
