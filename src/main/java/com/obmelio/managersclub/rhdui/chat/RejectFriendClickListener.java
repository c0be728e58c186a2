/*
 * Handles a tap on "reject" for a friend recommendation. It sends a refusal text back to the
 * recommender, whose details come from the message's sender_* attributes, with "1" as the last
 * argument to sendTextMessage, where accept passes "2". Then it rewrites messageType to "4", saves
 * the message and refreshes the adapter, just as accept does. No follow-up introduction messages
 * are scheduled, unlike AcceptFriendClickListener.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdui.ContactUtils;

class RejectFriendClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final EMMessage message;
    final ContactUtils.RecommendFriend friend;
    final String recommendId;

    RejectFriendClickListener(ChatMessageAdapter adapter, EMMessage msg, ContactUtils.RecommendFriend f, String recommendId) {
        this.adapter = adapter;
        this.message = msg;
        this.friend = f;
        this.recommendId = recommendId;
    }

    @Override
    public void onClick(View v) {
        // The name is read once and used both in the refusal text and as the recipient's real
        // name; a missing attribute gives "".
        String sender_real_name = message.getStringAttribute(
                "sender_real_name", "");
        // The text joins the sender's name with the recommended friend's real name; friend must be
        // non-null here.
        String rejectText = "拒绝了为" + sender_real_name + "引荐"
                + friend.getReal_name();
        ContactUtils.sendTextMessage(
                message.getStringAttribute("sender_husername", ""),
                message.getStringAttribute("sender_img_name", ""),
                message.getStringAttribute("sender_user_status", ""),
                message.getStringAttribute("sender_id", ""),
                sender_real_name,
                message.getStringAttribute("sender_position", ""),
                message.getStringAttribute("sender_company", ""), rejectText,
                adapter, friend, recommendId, "1");
        message.setAttribute("messageType", "4");
        EMChatManager.getInstance().updateMessageBody(message);
        adapter.refresh();
    }
}
