/*
 * Handles the response to an upload made from RhdFirstDegreeRenmaiActivity. Both paths first call
 * onRequestResult with null, and an error then goes to onRequestError. A success with status 0
 * marks contacts as imported and synchronized in UserConfigStore, then starts a findFriends
 * request behind a loading message. Any other outcome shows a fixed prefix plus the server
 * message.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ContactUploadCallback implements ResponseListener<String> {

    final RhdFirstDegreeRenmaiActivity activity;

    ContactUploadCallback(RhdFirstDegreeRenmaiActivity rhdfirstdegreerenmaiactivity) {
        this.activity = rhdfirstdegreerenmaiactivity;
    }

    @Override
    public void onError(String requestKey, int errorCode) {
        activity.onRequestResult((RhdResult)null);
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String requestKey, int resultCode, String response) {
        activity.onRequestResult((RhdResult)null);
        ResponseParser parser = ParserFactory.getParser(requestKey);
        RhdResult rs = parser.parse(response);
        // sc and msg default to 0 and empty, so a null parse still builds a failure toast. The rs
        // != null check below keeps that default 0 from counting as success.
        int sc = 0;
        String msg = "";
        if(rs != null){
            sc = rs.getStatusCode();
            msg = rs.getMsg();
        }
        if(rs != null && sc == 0){
            // Both flags are stored as the string form of true, before the follow-up request is
            // sent.
            UserConfigStore.getInstance().setProperty("importedContacts", String.valueOf(true));
            UserConfigStore.getInstance().setProperty("synchronizedContacts", String.valueOf(true));
            activity.showLoading("\u6B63\u5728\u67E5\u627E\u4F60\u7684\u597D\u53CB");
            // The follow-up request reuses the activity's own callback and TAG, so its reply is
            // handled by whatever that callback is.
            RhdApiClient.getInstance().findFriends(activity.callback, RhdFirstDegreeRenmaiActivity.TAG);
        }else{
            activity.showShortToast("\u4E0A\u4F20\u5931\u8D25: " + msg);
        }
    }
}
