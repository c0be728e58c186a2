package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.util.Map;

class RenmaiUnreadParser implements RequestCallback {
    final RenmaiUnreadCallback parent;

    RenmaiUnreadParser(RenmaiUnreadCallback parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String url, String content) {
        RhdResult result = null;
        ResponseParser parser = ParserFactory.getParser(url);
        if (parser != null) {
            result = parser.parse(content);
        }
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        // A null result changes nothing and shows nothing.
        if (result != null) {
            if (result.getStatusCode() == 0) {
                Map<String, Object> otherFields = result.getOtherFields();
                if (otherFields != null) {
                    String noticeNewCount = (String) otherFields.get(SharedPrefs.reservedKeyFour);
                    // Missing fields are stored as "0", so a response without them resets the
                    // stored count and read flag.
                    String str = noticeNewCount == null ? "0" : noticeNewCount;
                    UserConfigStore.getInstance().setProperty(
                            SharedPrefs.reservedKeyFour, str);
                    String is_read = (String) otherFields.get("is_read");
                    is_read = is_read == null ? "0" : is_read;
                    UserConfigStore.getInstance().setProperty("is_read", is_read);
                }
                // The count is read back from the store, so when otherFields is null the
                // previously stored value is shown.
                String str2 = UserConfigStore.getInstance().getProperty(
                        SharedPrefs.reservedKeyFour);
                // The stored value must be a decimal integer. Anything else throws
                // NumberFormatException here.
                int i = Integer.valueOf(str2 == null ? "0" : str2);
                if (i <= 0) {
                    parent.fragment.unhandledNoticeCount.setVisibility(View.GONE);
                } else {
                    parent.fragment.unhandledNoticeCount.setVisibility(View.VISIBLE);
                    parent.fragment.unhandledNoticeCount.setText(i + "条未处理");
                }
            } else {
                // A non-zero status shows the server message and leaves the label as it was.
                parent.fragment.showToast(result.getMsg());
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
