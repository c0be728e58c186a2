/*
 * Sends a shared card or message to a chosen recipient when tapped, then refreshes the chat list.
 * The card owner's details come from the message's attributes, each defaulting to an empty string.
 * The card path parses a friend from friendJson and attaches a Chinese request for an introduction
 * to that friend, passing "1" and 1. The plain path forwards the message's othermessage attribute
 * with a null friend, a null flag and -1.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;
import com.obmelio.managersclub.utils.JsonUtils;

class ShareCardClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String content;
    final String friendJson;
    final EMMessage message;
    final String toUsername;
    final String chatType;
    final String extra;

    ShareCardClickListener(ChatMessageAdapter chatMessageAdapter, String str, String str2, EMMessage eMMessage, String str3, String str4, String str5) {
        this.adapter = chatMessageAdapter;
        this.content = str;
        this.friendJson = str2;
        this.message = eMMessage;
        this.toUsername = str3;
        this.chatType = str4;
        this.extra = str5;
    }

    public void onClick(View view) {
        String OTHER_MESSAGE = "";
        RecommendFriend recommendFriend = null;
        int i = -1;
        String str = null;
        // The card path needs both conditions: an app version code of at least 16 and content
        // containing 名片 (business card). With a version code of 15, even a card takes the plain
        // path.
        if (MainApplication.getInstance().getVersionCode() < 16 || !this.content.contains("名片")) {
            OTHER_MESSAGE = this.message.getStringAttribute("othermessage", "");
        } else {
            i = 1;
            recommendFriend = JsonUtils.parseObject(this.friendJson, RecommendFriend.class);
            str = "1";
            OTHER_MESSAGE = "我想认识" + recommendFriend.getReal_name() + ", 能不能帮忙引荐一下? ";
        }
        ContactUtils.sendShareMessages(this.toUsername, this.content, this.chatType, this.extra, this.message.getStringAttribute("husername", ""),
                this.message.getStringAttribute("img_name", ""), this.message.getStringAttribute("user_status", ""),
                this.message.getStringAttribute("uid", ""), this.message.getStringAttribute("real_name", ""),
                this.message.getStringAttribute("position", ""), this.message.getStringAttribute("company", ""), OTHER_MESSAGE, this.adapter, recommendFriend, str, null, i);
        this.adapter.refresh();
    }
}
