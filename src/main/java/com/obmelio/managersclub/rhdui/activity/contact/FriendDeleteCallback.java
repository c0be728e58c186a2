/*
 * Handles the response to a request from RhdFirstDegreeRenmaiActivity. Both paths first call
 * onRequestResult with null, and an error then goes to onRequestError. A success is parsed with
 * the parser for the key. Status 0 shows a fixed text, removes the selected friend from
 * UserSessionManager and refreshes the list. Any other outcome shows the server message.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

class FriendDeleteCallback implements ResponseListener<String> {

    final RhdFirstDegreeRenmaiActivity activity;

    FriendDeleteCallback(RhdFirstDegreeRenmaiActivity rhdfirstdegreerenmaiactivity) {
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
        // A null parse leaves msg empty and counts as failure, so the toast then shows an empty
        // message.
        int sc = 0;
        String msg = "";
        if(rs != null){
            sc = rs.getStatusCode();
            msg = rs.getMsg();
        }
        // On success the friend removed from the session is activity.selectedFriend as read now.
        // It must still be the friend the request was sent for, and refreshFriends follows.
        if(rs != null && sc == 0){
            activity.showShortToast("\u5220\u9664\u597D\u53CB\u6210\u529F");
            UserSessionManager.getInstance().removeFriend(activity.selectedFriend);
            activity.refreshFriends();
        }else{
            activity.showShortToast(msg);
        }
    }

}
