/*
 * Acts on the chat adapter's shared state according to the message code. Code 0 rebuilds the
 * adapter's message array from its conversation, code 1 scrolls the chat list to the last message,
 * and code 2 scrolls to the position in arg1. A rebuild also rewrites some messages in place and
 * deletes others from the conversation, so a refresh changes the stored conversation. Scrolling
 * happens only when the adapter's activity is a RhdChatActivity. Because it is built with the
 * no-argument Handler constructor, it runs on the looper of the thread that created it.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.utils.JsonUtils;

class ChatMessageHandler extends Handler {
    final ChatMessageAdapter adapter;

    ChatMessageHandler(final ChatMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Walks the conversation from the newest index down to 0 and inserts each kept message at the
     * front of pendingMessages, so the result stays oldest-first. With three messages, indices 2,
     * 1 and 0 end up in the order [0, 1, 2]. Once the index drops below zero, the list becomes the
     * adapter's array and the adapter is told to redraw.
     */
    private void reloadMessages() {
        String selfId = UserSessionManager.getInstance().getLoginAccount().getId();
        // pendingMessages is reused between reloads, so it is cleared first; otherwise messages
        // would be listed twice.
        this.adapter.pendingMessages.clear();
        int count = this.adapter.conversation.getMsgCount() - 1;
        while(true) {
            if(count < 0) {
                this.adapter.messages = this.adapter.pendingMessages.toArray(new EMMessage[this.adapter
                        .pendingMessages.size()]);
                this.adapter.notifyDataSetChanged();
                return;
            }
            EMMessage msg = this.adapter.conversation.getMessage(count);
            String customerStatus = msg.getStringAttribute("messageType", null);
            String replyType = msg.getStringAttribute("replyType", null);
            String senderId = msg.getStringAttribute("sender_id", null);
            // A messageType "1" message that has no replyType and was sent by the logged-in user
            // gets a text body built from the real name in its "renmai" JSON. That body is then
            // saved back through the chat manager.
            if("1".equals(customerStatus)) {
                if(TextUtils.isEmpty(replyType)) {
                    if(selfId.equals(senderId)) {
                        ContactUtils.RecommendFriend rf = JsonUtils.parseObject(
                                msg.getStringAttribute("renmai", null), ContactUtils.RecommendFriend.class);
                        if(rf != null) {
                            String content = "我想认识" + rf.getReal_name() +", 能不能帮忙引荐一下? ";
                            msg.addBody(new TextMessageBody(content));
                            EMChatManager.getInstance().updateMessageBody(msg);
                        }
                    }
                } else if("1".equals(replyType)) {
                }
            }
            if("1".equals(customerStatus) || "2".equals(customerStatus)) {
                // Messages of type "1" or "2" with replyType "4" that this user sent are removed
                // from the conversation and left out of the list. count is decremented before
                // continue so the loop still advances.
                if("4".equals(replyType) && selfId.equals(senderId)) {
                    this.adapter.conversation.removeMessage(msg.getMsgId());
                    --count;
                    continue;
                }
            }

            this.adapter.pendingMessages.add(0, msg);
            --count;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                reloadMessages();
                break;
            case 1:
                if(this.adapter.activity instanceof RhdChatActivity) {
                    ListView listView = ((RhdChatActivity)this.adapter.activity).getListView();
                    // The length check keeps an empty list from selecting position -1.
                    if(this.adapter.messages.length > 0) {
                        listView.setSelection(this.adapter.messages.length - 1);
                    }
                }
                break;
            case 2:
                // arg1 carries the list position chosen by whoever posted this message.
                int position = msg.arg1;
                if(this.adapter.activity instanceof RhdChatActivity) {
                    ((RhdChatActivity)this.adapter.activity).getListView().setSelection(position);
                }
                break;
        }

    }
}
