/*
 * Opens RhdUserInfoActivity when a recommended friend's card is tapped. It passes tag 0 when the
 * friend is the logged-in user; otherwise it passes tag 3 plus the friend's uid as resumeid. The
 * husername always goes in too. The unread count is set to 1 before the activity starts. A null
 * friend makes the tap do nothing.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class RecommendFriendClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final ContactUtils.RecommendFriend friend;

    RecommendFriendClickListener(ChatMessageAdapter adapter, ContactUtils.RecommendFriend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        if (friend != null) {
            // The login account and its id are used without null checks, so a logged-in session is
            // assumed.
            String uid = UserSessionManager
                    .getInstance().getLoginAccount().getId();
            Intent intent = new Intent(adapter.context,
                    RhdUserInfoActivity.class);
            // A friend with a null uid does not match, so it takes the tag 3 branch with a null
            // resumeid.
            if (uid.equals(friend.getUid())) {
                intent.putExtra("tag", 0);
            } else {
                intent.putExtra("tag", 3);
                intent.putExtra("resumeid", friend.getUid());
            }
            intent.putExtra("husername", friend.getHusername());
            UserSessionManager.getInstance().setUnreadCount(1);
            adapter.context.startActivity(intent);
        }
    }
}
