/*
 * Reacts to chat SDK events for the ChatHelper it is given. For a new chat message it first hands
 * the message to the helper's recommend handling. It then refreshes the sender's stored profile if
 * it has changed and acts on the message's pushid and status codes. It shows a notification only
 * while the app is in the background. For a command message it acts on pushid codes 1, 2 and 6.
 * Every event, including the ones the switch ignores, ends up forwarded to each listener in the
 * helper's chatListeners.
 */
package com.obmelio.managersclub.application;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

class ChatEventListener implements EMEventListener {
    final ChatHelper app;

    ChatEventListener(ChatHelper chathelper) {
        app = chathelper;
    }

    public void onEvent(EMNotifierEvent event) {
        EMMessage message;
        int pushid;
        int status;
        int pushid_;
        // Events other than new and command messages skip straight to the forwarding loop after
        // the switch.
        switch (event.getEvent()) {
            default:
                break;

            case EventNewMessage:
                message = (EMMessage) event.getData();
                app.handleRecommendMessage(message);
                // Group conversations are keyed by the group id in getTo, single chats by the
                // sender, so the lookup finds the thread the message belongs to.
                String s = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                String remoteName = message.getFrom();
                EMConversation conv = EMChatManager.getInstance().getConversation(s);
                if (conv != null) {
                    List messages = conv.getAllMessages();
                    if (messages != null) {
                        boolean isUserChanged = false;
                        // Scans the stored messages from index 0 and stops at the first one from
                        // this sender; if none match, isUserChanged stays false and nothing is
                        // rewritten.
                        int i = 0;
                        // 只比较该发送者的第一条消息
                        do {
                            if (i >= messages.size())
                                break;
                            EMMessage emmessage = (EMMessage) messages.get(i);
                            if (emmessage.getFrom().equals(remoteName)) {
                                // Only that single earliest message is compared with the new one
                                // to decide whether the profile is stale.
                                isUserChanged = app.isUserInfoChanged(emmessage, message);
                                break;
                            }
                            i++;
                        } while (true);
                        if (isUserChanged) {
                            // Copies the six sender_ attributes of the new message onto every
                            // stored message from the same sender; an attribute absent from the
                            // new message becomes an empty string.
                            for (i = 0; i < messages.size(); i++) {
                                EMMessage emmessage = (EMMessage) messages.get(i);
                                if (!emmessage.getFrom().equals(remoteName))
                                    continue;
                                emmessage.setAttribute("sender_role", message.getStringAttribute("sender_role", ""));
                                emmessage.setAttribute("sender_user_status", message.getStringAttribute("sender_user_status", ""));
                                emmessage.setAttribute("sender_real_name", message.getStringAttribute("sender_real_name", ""));
                                emmessage.setAttribute("sender_img_name", message.getStringAttribute("sender_img_name", ""));
                                emmessage.setAttribute("sender_position", message.getStringAttribute("sender_position", ""));
                                emmessage.setAttribute("sender_company", message.getStringAttribute("sender_company", ""));
                                RhdFriendEntity friendEntity = UserSessionManager.getInstance().findFriendByHusername(remoteName);
                                if (friendEntity != null) {
                                    try {
                                        // With no sender_user_status attribute the default ""
                                        // makes Integer.valueOf throw, so the catch skips the
                                        // remaining setters and updateFriend, while the message
                                        // attributes set above are still saved.
                                        friendEntity.setUser_status(Integer.valueOf(message.getStringAttribute("sender_user_status", "")));
                                        friendEntity.setReal_name(message.getStringAttribute("sender_real_name", ""));
                                        friendEntity.setImg_name(message.getStringAttribute("sender_img_name", ""));
                                        friendEntity.setPosition(message.getStringAttribute("sender_position", ""));
                                        friendEntity.setCompany(message.getStringAttribute("sender_company", ""));
                                        UserSessionManager.getInstance().updateFriend(friendEntity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Persists the rewritten attributes; without this the change would
                                // live only in memory.
                                EMChatManager.getInstance().saveMessage(emmessage);
                            }

                        }
                    }
                }
                // Defaults of 0 mean a missing or unreadable attribute matches none of the
                // branches below.
                pushid = 0;
                status = 0;
                try {
                    pushid = message.getIntAttribute("pushid", 0);
                    status = message.getIntAttribute("status", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logInfo("DemoHXSDKHelper", (new StringBuilder()).append("receive message : pushId: ").append(pushid).append(", status : ").append(status).toString());
                // Here only status 2 or 3 is stored; pushid 1 with any other status changes
                // nothing, unlike the command path, which stores any status.
                if (pushid == 1) {
                    if (status == 2) {
                        UserSessionManager.getInstance().setUserStatus(app.context, 2);
                    } else if (status == 3) {
                        UserSessionManager.getInstance().setUserStatus(app.context, 3);
                    }
                } else if (pushid == 2 && status == 1) {
                    // The uid attribute fills both fid and id. If an attribute read throws, the
                    // partly filled friend is still added below.
                    RhdFriendEntity friend = new RhdFriendEntity();
                    try {
                        friend.setFid(message.getStringAttribute("uid", null));
                        friend.setId(message.getStringAttribute("uid", null));
                        friend.setHusername(message.getStringAttribute("husername", null));
                        friend.setReal_name(message.getStringAttribute("real_name", ""));
                        friend.setImg_name(message.getStringAttribute("img_name", ""));
                        friend.setPosition(message.getStringAttribute("position", "自由人"));
                        friend.setCompany(message.getStringAttribute("company", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UserSessionManager.getInstance().addFriend(friend);
                }
                // In the foreground the break skips the notification, but the event is still
                // forwarded after the switch.
                if (!MainApplication.isInBackground(app.context))
                    break;
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    List<String> groupIds = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
                    // A group message notifies unless its group id is in the SDK's no-notify list;
                    // a null list means every group notifies.
                    if (groupIds == null
                            || (groupIds != null && !groupIds.contains(message.getTo()))) {
                        ChatHelper.getInstance().getNotifier().showNotification(message, ChatHelper.getInstance().getNotifier().notifyFlag);
                    }
                } else {
                    ChatHelper.getInstance().getNotifier().showNotification(message, ChatHelper.getInstance().getNotifier().notifyFlag);
                }
                break;

            case EventNewCMDMessage:
                EMMessage cmdMessage = (EMMessage) event.getData();
                LogUtils.logInfo("DemoHXSDKHelper", (new StringBuilder()).append("receive the event : ").append(event.getEvent()).append(",id : ").append(cmdMessage.getMsgId()).toString());
                // Same zero defaults as the chat path, so a command without these attributes does
                // nothing but log and forward.
                pushid_ = 0;
                int status_ = 0;
                try {
                    pushid_ = cmdMessage.getIntAttribute("pushid", 0);
                    status_ = cmdMessage.getIntAttribute("status", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logInfo("DemoHXSDKHelper", (new StringBuilder()).append("receive cmd message : pushId: ").append(pushid_).append(", status : ").append(status_).toString());
                if (pushid_ == 1) {
                    // Unlike the chat path, any status value is stored as received.
                    UserSessionManager.getInstance().setUserStatus(app.context, status_);
                    if (status_ == 5) {
                        // Status 5 also overwrites three permission fields of the login account
                        // with 3, 2 and 1 as strings and stores the account back.
                        RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
                        account.setAllow_access_info(String.valueOf(3));
                        account.setAllow_add_friend(String.valueOf(2));
                        account.setAllow_send_msg(String.valueOf(1));
                        UserSessionManager.getInstance().setLoginAccount(account);
                    }
                    // Runs after every pushid 1 command, whatever its status, so a registered
                    // refresh callback sees the new status.
                    if (app.callback != null) {
                        app.callback.onRefresh();
                    }
                } else if (pushid_ == 2) {// 添加好友
                    if (status_ == 1) {
                        RhdFriendEntity friend = new RhdFriendEntity();
                        try {
                            friend.setFid(cmdMessage.getStringAttribute("uid", null));
                            friend.setId(cmdMessage.getStringAttribute("uid", null));
                            friend.setHusername(cmdMessage.getStringAttribute("husername", null));
                            friend.setReal_name(cmdMessage.getStringAttribute("real_name", ""));
                            friend.setImg_name(cmdMessage.getStringAttribute("img_name", ""));
                            friend.setPosition(cmdMessage.getStringAttribute("position", "自由人"));
                            friend.setCompany(cmdMessage.getStringAttribute("company", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserSessionManager.getInstance().addFriend(friend);
                    }
                } else if (pushid_ == 6) {
                    if (status_ == 1) {
                        // Asks for the user's resume; the reply is delivered later to the helper's
                        // recommendCallback, not here.
                        RhdApiClient.getInstance().getMyResume(app.recommendCallback, null);
                    }
                }
                break;
        }
        // The catch sits outside the loop, so an exception from one listener stops forwarding to
        // the listeners after it.
        try {
            // The loop body is empty; each listener is called in the update clause after hasNext
            // succeeds.
            for (Iterator iterator = app.chatListeners.iterator(); iterator.hasNext(); ((NotifierEventListener) iterator.next()).onNotifierEvent(event)) ;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
