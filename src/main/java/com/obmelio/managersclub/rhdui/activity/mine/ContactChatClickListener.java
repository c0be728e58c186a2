/*
 * Opens the chat screen for a common friend shown on the user info screen. A click puts the
 * friend's chat user name, real name and uid into the intent extras. It then stores the friend's
 * status, names, image, company and position in the UserSessionManager singleton before starting
 * the chat activity.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

class ContactChatClickListener implements View.OnClickListener {

    final RhdUserInfoActivity activity;
    final RhdSearchFriendDetailCommonFriendEntity entity;

    ContactChatClickListener(RhdUserInfoActivity act, RhdSearchFriendDetailCommonFriendEntity entity) {
        this.activity = act;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RhdChatActivity.class);
        intent.putExtra("userId", entity.getHusername());
        intent.putExtra("myusername", entity.getReal_name());
        intent.putExtra("myid", entity.getUid());
        // Filled before startActivity, so the singleton already holds this friend's details when
        // the chat activity launches; the last argument is a fixed "1".
        UserSessionManager.getInstance().setUserInfo(entity.getUser_status(), entity.getUid(),
                entity.getHusername(), entity.getReal_name(), entity.getImg_name(),
                entity.getCompany(), entity.getPosition(), "1");
        activity.startActivity(intent);
    }
}
