/*
 * Handles the server reply after a friend acceptance. When the parser for the reply's tag returns
 * status 0 and adapter.recommendedFriend has a husername, it builds an incoming text message that
 * appears to come from that friend. The message is stored locally with EMChatManager.saveMessage,
 * and a new-message notification is raised. It carries two sets of attributes: sender_* keys
 * copied from adapter.recommendedFriend, and unprefixed keys copied from the logged-in account
 * held by UserSessionManager. onError does nothing, so a failed request stores no message.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.UUID;

class FriendAcceptedCallback implements ResponseListener<String> {

    /**
     * onSuccess reads adapter.recommendedFriend, so that field must already be set when the reply
     * arrives.
     */
    final ChatMessageAdapter adapter;

    FriendAcceptedCallback(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Failures are ignored: no message, toast or retry.
     */
    @Override
    public void onError(String tag, int errorCode) {
    }

    @Override
    public void onSuccess(String tag, int statusCode, String response) {
        // The parser is chosen by the request tag; a tag with no parser gives null and the reply
        // is dropped.
        ResponseParser parser = ParserFactory.getParser(tag);
        if (null != parser) {
            RhdResult resultItem = parser.parse(response);
            // Three conditions must all hold: a parsed result, status code 0, and a non-empty
            // husername on the recommended friend, which later becomes the message's from address.
            if (null != resultItem
                    && resultItem.getStatusCode() == 0
                    && !TextUtils.isEmpty(adapter.recommendedFriend
                    .getHusername())) {
                // The account is used without a null check, so a logged-in session is assumed
                // whenever this succeeds.
                RhdAccountEntity account = UserSessionManager
                        .getInstance().getLoginAccount();
                // createReceiveMessage makes the message look incoming, so it shows as written by
                // the friend and not by the local user.
                EMMessage message = EMMessage
                        .createReceiveMessage(EMMessage.Type.TXT);
                message.setChatType(EMMessage.ChatType.Chat);
                String user_status = account.getUser_status();
                String id = account.getId();
                String real_name = account.getReal_name();
                String img_name = account.getImg_name();
                String position = account.getPosition();
                String company = account.getCompany();
                String husername = account.getHusername();
                String role = account.getRole();
                // Friend fields are copied when they are merely non-null, so empty strings are
                // still stored; the account fields below go through TextUtils.isEmpty, which also
                // drops empty strings.
                if (adapter.recommendedFriend.getRole() != null) {
                    message.setAttribute("sender_role",
                            adapter.recommendedFriend.getRole());
                }
                if (adapter.recommendedFriend.getUser_status() != null) {
                    message.setAttribute("sender_user_status",
                            adapter.recommendedFriend.getUser_status());
                }
                if (adapter.recommendedFriend.getUid() != null) {
                    message.setAttribute("sender_id",
                            adapter.recommendedFriend.getUid());
                }
                if (adapter.recommendedFriend.getHusername() != null) {
                    message.setAttribute("sender_husername",
                            adapter.recommendedFriend.getHusername());
                }
                if (adapter.recommendedFriend.getReal_name() != null) {
                    message.setAttribute("sender_real_name",
                            adapter.recommendedFriend.getReal_name());
                }
                if (adapter.recommendedFriend.getImg_name() != null) {
                    message.setAttribute("sender_img_name",
                            adapter.recommendedFriend.getImg_name());
                }
                if (adapter.recommendedFriend.getPosition() != null) {
                    message.setAttribute("sender_position",
                            adapter.recommendedFriend.getPosition());
                }
                if (adapter.recommendedFriend.getCompany() != null) {
                    message.setAttribute("sender_company",
                            adapter.recommendedFriend.getCompany());
                }
                // The logged-in user's own profile goes under unprefixed keys, kept apart from the
                // friend's sender_* keys.
                if (!TextUtils.isEmpty(user_status)) {
                    message.setAttribute("user_status", user_status);
                }
                if (!TextUtils.isEmpty(id)) {
                    message.setAttribute("uid", id);
                }
                if (!TextUtils.isEmpty(husername)) {
                    message.setAttribute("husername", husername);
                }
                if (!TextUtils.isEmpty(real_name)) {
                    message.setAttribute("real_name", real_name);
                }
                if (!TextUtils.isEmpty(img_name)) {
                    message.setAttribute("img_name", img_name);
                }
                if (!TextUtils.isEmpty(company)) {
                    message.setAttribute("company", company);
                }
                if (!TextUtils.isEmpty(position)) {
                    message.setAttribute("position", position);
                }
                if (!TextUtils.isEmpty(role)) {
                    message.setAttribute("role", role);
                }
                // The from address is the friend's husername, which the check above guarantees is
                // not empty.
                message.setFrom(adapter.recommendedFriend.getHusername());
                // A random UUID gives this locally built message its own id, since it was not
                // received from the server.
                message.setMsgId(UUID.randomUUID().toString());
                String agreedString = "我们已经是好友了，以后常联系";
                message.addBody(new TextMessageBody(agreedString));
                // saveMessage writes the message to local storage only; no send call is made here.
                EMChatManager.getInstance().saveMessage(message);
                // The notifier is taken from the application context, so it works without an
                // activity reference.
                EMNotifier.getInstance(MainApplication.getInstance())
                        .notifyOnNewMsg();
            }
        }
    }
}
