/*
 * Opens the user info screen for the friend shown in a chat row. The logged-in account's id is
 * compared with the friend's uid: a match sends tag 0, and otherwise the intent gets tag 3 plus
 * the friend's uid as resumeid. The husername extra is added in both cases, the unread count is
 * set to 1, and a null friend makes the tap do nothing.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class OpenContactUserInfoListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final RecommendFriend friend;

    OpenContactUserInfoListener(ChatMessageAdapter chatMessageAdapter, RecommendFriend recommendFriend) {
        this.adapter = chatMessageAdapter;
        this.friend = recommendFriend;
    }

    public void onClick(View view) {
        if (this.friend != null) {
            String uid = UserSessionManager.getInstance().getLoginAccount().getId();
            Intent intent = new Intent(this.adapter.context, RhdUserInfoActivity.class);
            if (uid.equals(this.friend.getUid())) {
                intent.putExtra("tag", 0);
            } else {
                intent.putExtra("tag", 3);
                intent.putExtra("resumeid", this.friend.getUid());
            }
            intent.putExtra("husername", this.friend.getHusername());
            UserSessionManager.getInstance().setUnreadCount(1);
            this.adapter.context.startActivity(intent);
        }
    }
}
