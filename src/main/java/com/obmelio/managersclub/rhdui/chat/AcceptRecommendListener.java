/*
 * Handles a tap that accepts a contact recommendation carried by a chat message. It replies to the
 * message's sender with a text naming the sender and the recommended friend. It then marks the
 * original message as handled by changing its messageType attribute and saving it, and redraws the
 * list. Last, it asks the server for the friend's user info, and the result goes to the adapter's
 * loadCallback.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;

class AcceptRecommendListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final EMMessage message;
    final RecommendFriend friend;
    final String friendUsername;

    AcceptRecommendListener(ChatMessageAdapter chatMessageAdapter, EMMessage eMMessage, RecommendFriend recommendFriend, String str) {
        this.adapter = chatMessageAdapter;
        this.message = eMMessage;
        this.friend = recommendFriend;
        this.friendUsername = str;
    }

    public void onClick(View view) {
        // A missing attribute defaults to an empty string, so the reply still goes out, just with
        // blank sender fields.
        String username = this.message.getStringAttribute("sender_real_name", "");
        String string = "同意了" + username + "为您引荐" + this.friend.getReal_name();
        ContactUtils.sendTextMessage(this.message.getStringAttribute("sender_husername", ""),
                this.message.getStringAttribute("sender_img_name", ""),
                this.message.getStringAttribute("sender_user_status", ""),
                this.message.getStringAttribute("sender_id", ""),
                username, this.message.getStringAttribute("sender_position", ""),
                this.message.getStringAttribute("sender_company", ""), string, this.adapter, this.friend, this.friendUsername, "2");
        // The attribute is changed in memory, written back through the chat manager, and then the
        // list is refreshed so the row redraws with its new type.
        this.message.setAttribute("messageType", "4");
        EMChatManager.getInstance().updateMessageBody(this.message);
        this.adapter.refresh();
        // The friend is stored on the adapter before the lookup starts, so it is already set
        // whenever loadCallback receives the result.
        this.adapter.recommendedFriend = this.friend;
        RhdApiClient.getInstance().requestUserInfo(this.friend.getHusername(), this.adapter.loadCallback, "msg");
    }
}
