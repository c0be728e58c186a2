package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

class ContactsUploadParser implements RequestCallback {
    final ContactsUploadCallback parent;

    ContactsUploadParser(ContactsUploadCallback parent) {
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
        parent.fragment.dismissLoading();
        int statusCode = 0;
        String msg = "";
        if (result != null) {
            statusCode = result.getStatusCode();
            msg = result.getMsg();
        }
        if (result != null && statusCode == 0) {
            // Both flags are persisted as "true" and mirrored in fragment fields, and the import
            // button is hidden for good.
            UserConfigStore.getInstance().setProperty("importedContacts", String.valueOf(true));
            parent.fragment.pendingFlag = true;
            UserConfigStore.getInstance().setProperty("synchronizedContacts", String.valueOf(true));
            parent.fragment.synchronizedContacts = true;
            parent.fragment.importButton.setVisibility(View.GONE);
        } else {
            // The server message is appended to the failure toast, and the flags stay unchanged.
            parent.fragment.showToast("上传失败: " + msg);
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
