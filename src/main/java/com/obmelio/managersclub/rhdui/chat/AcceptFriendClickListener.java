/*
 * Handles a tap on "accept" for a friend recommendation shown in the chat. It reads the
 * recommender's profile from the message's sender_* attributes and sends an agreement text back to
 * that person through ContactUtils.sendTextMessage. About 50 ms later a FriendRecommendTask runs
 * on a Timer thread and sends the introduction messages. Last, it rewrites the message's
 * messageType to "4", saves it through EMChatManager and refreshes the adapter so the row redraws.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdui.ContactUtils;

import java.util.Timer;

class AcceptFriendClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final EMMessage message;
    /**
     * The person being recommended; not the same object as the local friend built inside onClick,
     * which holds the sender's profile.
     */
    final ContactUtils.RecommendFriend friend;
    final String recommendId;

    AcceptFriendClickListener(ChatMessageAdapter adapter, EMMessage msg, ContactUtils.RecommendFriend f, String recommendId) {
        this.adapter = adapter;
        this.message = msg;
        this.friend = f;
        this.recommendId = recommendId;
    }

    @Override
    public void onClick(View v) {
        // Each attribute falls back to "", so a missing attribute yields an empty string instead
        // of an EaseMobException.
        String address = message
                .getStringAttribute("sender_husername", "");
        String img_name = message.getStringAttribute(
                "sender_img_name", "");
        String user_status = message.getStringAttribute(
                "sender_user_status", "");
        String id = message.getStringAttribute("sender_id",
                "");
        String real_name = message.getStringAttribute(
                "sender_real_name", "");
        String position = message.getStringAttribute(
                "sender_position", "");
        String company = message.getStringAttribute(
                "sender_company", "");

        // This local hides the friend field: it carries the sender's profile and is what the timer
        // task receives, while this.friend stays the recommended person.
        ContactUtils.RecommendFriend friend = new ContactUtils.RecommendFriend();
        friend.setHusername(address);
        friend.setImg_name(img_name);
        friend.setUser_status(user_status);
        friend.setUid(id);
        friend.setReal_name(real_name);
        friend.setPosition(position);
        friend.setCompany(company);

        // The text joins the sender's real name with the recommended friend's real name; an empty
        // sender name just leaves that slot blank.
        String agreeText = "同意了为" + real_name + "引荐"
                + this.friend.getReal_name();
        ContactUtils.sendTextMessage(
                message.getStringAttribute("sender_husername", ""),
                message.getStringAttribute("sender_img_name", ""),
                message.getStringAttribute("sender_user_status", ""),
                message.getStringAttribute("sender_id", ""),
                message.getStringAttribute("sender_real_name", ""),
                message.getStringAttribute("sender_position", ""),
                message.getStringAttribute("sender_company", ""), agreeText,
                adapter, this.friend, recommendId, "2");
        // The task runs on the Timer's own background thread about 50 ms after this call, so its
        // messages follow the agreement text sent just above.
        Timer mTimer = new Timer();
        mTimer.schedule(new FriendRecommendTask(this, real_name, friend), 50L);

        // Reject writes this same value "4", and the change is persisted with updateMessageBody
        // before the refresh, so it is stored and not only held in memory.
        message.setAttribute("messageType", "4");
        EMChatManager.getInstance().updateMessageBody(message);
        adapter.refresh();
    }
}
