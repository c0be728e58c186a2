/*
 * Handles the server's group-detail response by placing a locally created welcome text message
 * into that group's chat. The message is built as if the logged-in user had sent it, and it
 * carries the user's profile and the group's details as message attributes. It is saved into the
 * chat store, a new-message notification is raised, and the main activity's chat list is
 * refreshed. This happens only when the response parses to a group detail and the logged-in user
 * is not the group's creator. Errors are ignored.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.UUID;

class GroupWelcomeCallback implements ResponseListener<String> {
    final RhdMainActivity activity;

    GroupWelcomeCallback(RhdMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, int sessionId, String response) {
        // The parser is chosen by the request tag. An unknown tag, or a response the parser cannot
        // turn into a result, ends the callback without effect.
        ResponseParser parser = ParserFactory.getParser(tag);
        if (parser == null) {
            return;
        }
        RhdResult result = parser.parse(response);
        if (result == null) {
            return;
        }
        Serializable resultObj = result.getResultObj();
        // Only a RhdGroupDetailListEntity result is handled; any other result type is dropped.
        if (resultObj instanceof RhdGroupDetailListEntity) {
            RhdGroupDetailListEntity rhdGroupDetailListEntity = (RhdGroupDetailListEntity) resultObj;
            if (rhdGroupDetailListEntity != null) {
                RhdGroupInfoEntity groupinfo = rhdGroupDetailListEntity.getGroupinfo();
                String myId = UserSessionManager.getInstance().getLoginAccount().getId();
                // The creator's id is compared with the logged-in account's id, so the group's
                // creator never gets the welcome message. The comparison calls equals on
                // getCreate_uid(), so that value must be non-null here.
                if (groupinfo != null && !groupinfo.getCreate_uid().equals(myId)) {
                    // The message is created as a received message rather than a sent one, and it
                    // is only stored locally in the steps below.
                    EMMessage message = EMMessage.createReceiveMessage(Type.TXT);
                    message.setChatType(ChatType.GroupChat);

                    // Every sender field is read from the current login account, so the message
                    // shows the logged-in user as its author.
                    String getUserStatus = UserSessionManager.getInstance().getLoginAccount()
                            .getUser_status();
                    String getSenderId = UserSessionManager.getInstance().getLoginAccount().getId();
                    String getRealName = UserSessionManager.getInstance().getLoginAccount()
                            .getReal_name();
                    String getImageName = UserSessionManager.getInstance().getLoginAccount()
                            .getImg_name();
                    String getSenderPos = UserSessionManager.getInstance().getLoginAccount()
                            .getPosition();
                    String getSenderCom = UserSessionManager.getInstance().getLoginAccount()
                            .getCompany();
                    String getSenderUsername = UserSessionManager.getInstance().getLoginAccount()
                            .getHusername();
                    String getSenderRole = UserSessionManager.getInstance().getLoginAccount()
                            .getRole();

                    // The sender is the account's chat username and the recipient is the group's
                    // hgroupid, which files the message under that group conversation.
                    message.setFrom(getSenderUsername);
                    message.setTo(groupinfo.getHgroupid());
                    // A random UUID is used as the message id, so each successful response saves a
                    // separate message, even for the same group.
                    message.setMsgId(UUID.randomUUID().toString());
                    String content = "大家好，新人报到，请多多关照！";

                    TextMessageBody txtBody = new TextMessageBody(content);
                    // 设置消息body
                    message.addBody(txtBody);
                    // 扩展消息
                    if (getSenderRole != null) {
                        // Each sender attribute is set only when its value is non-null, so the
                        // receiving side must treat every attribute as optional.
                        message.setAttribute("sender_role", getSenderRole);
                    }
                    if (getUserStatus != null)
                        message.setAttribute("sender_user_status", getUserStatus);
                    if (getSenderId != null)
                        message.setAttribute("sender_id", getSenderId);
                    if (getSenderUsername != null)
                        message.setAttribute("sender_husername", getSenderUsername);
                    if (getRealName != null)
                        message.setAttribute("sender_real_name", getRealName);
                    if (getImageName != null)
                        message.setAttribute("sender_img_name", getImageName);
                    if (getSenderPos != null)
                        message.setAttribute("sender_position", getSenderPos);
                    if (getSenderCom != null) {
                        // The real company name is attached only when working_status is exactly
                        // "0". Any other status, including null, replaces it with a fixed label.
                        if ("0".equals(UserSessionManager.getInstance().getLoginAccount()
                                .getWorking_status()))
                            message.setAttribute("sender_company", getSenderCom);
                        else
                            message.setAttribute("sender_company", "自由人");
                    }
                    // The group fields id, name, hgroupid, img_name and description are attached
                    // under their own keys, with the same non-null rule as the sender fields.
                    if (groupinfo.getId() != null)
                        message.setAttribute("id", groupinfo.getId());
                    if (groupinfo.getName() != null)
                        message.setAttribute("name", groupinfo.getName());
                    if (groupinfo.getHgroupid() != null)
                        message.setAttribute("hgroupid", groupinfo.getHgroupid());
                    if (groupinfo.getImg_name() != null)
                        message.setAttribute("img_name", groupinfo.getImg_name());
                    if (groupinfo.getDescription() != null)
                        message.setAttribute("description", groupinfo.getDescription());

                    // The message is saved before the notifier fires and before refreshChatList
                    // runs, so the refreshed list already contains it.
                    EMChatManager.getInstance().saveMessage(message);
                    // notify new message
                    EMNotifier.getInstance(MainApplication.getInstance())
                            .notifyOnNewMsg();
                    activity.refreshChatList();

                }
            }
        }
    }

    /**
     * Failed requests are ignored, and no message is created.
     */
    @Override
    public void onError(String tag, int sessionId) {
    }

}
