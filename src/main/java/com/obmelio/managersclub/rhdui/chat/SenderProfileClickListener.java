/*
 * Opens the sender's profile when their avatar is tapped. It reads sender_real_name and sender_id
 * with the overload that throws when an attribute is missing. It goes on if the real name is
 * present or the sender is not an official account according to FriendUtils. Without a sender_id
 * it shows a toast instead. Otherwise it opens RhdUserInfoActivity with the same tag 0 / tag 3
 * choice as RecommendFriendClickListener.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.utils.FriendUtils;

class SenderProfileClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final EMMessage message;

    SenderProfileClickListener(ChatMessageAdapter adapter, EMMessage msg) {
        this.adapter = adapter;
        this.message = msg;
    }

    @Override
    public void onClick(View v) {
        String from = message.getFrom();
        String sender_real_name = null;
        String sender_id = null;
        // If sender_real_name is missing, the exception skips the sender_id read, so sender_id
        // stays null and the toast path is taken.
        try {
            sender_real_name = message
                    .getStringAttribute("sender_real_name");
            sender_id = message.getStringAttribute("sender_id");
        } catch (EaseMobException e1) {
            e1.printStackTrace();
        }
        // An official account with no real name does nothing on tap; any other sender passes.
        if (!TextUtils.isEmpty(sender_real_name)
                || !FriendUtils.isOfficialAccount(from)) {
            if (sender_id == null) {
                Toast.makeText(adapter.context, "暂时没有该成员数据", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(adapter.context,
                        RhdUserInfoActivity.class);
                String uid = UserSessionManager
                        .getInstance().getLoginAccount().getId();
                // sender_id is known to be non-null here, so equals is called on it; uid comes
                // from the login account.
                if (sender_id.equals(uid)) {
                    intent.putExtra("tag", 0);
                } else {
                    intent.putExtra("tag", 3);
                    intent.putExtra("resumeid", sender_id);
                }
                // The husername here is the message's from address, not an attribute.
                intent.putExtra("husername", from);
                UserSessionManager.getInstance().setUnreadCount(
                        1);
                adapter.context.startActivity(intent);
            }
        }
    }
}
