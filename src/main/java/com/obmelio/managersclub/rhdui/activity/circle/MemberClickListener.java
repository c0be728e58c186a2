/*
 * Opens the profile screen of a member tapped in the group member grid. When the tapped member is
 * the current user, it shows a toast instead.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class MemberClickListener implements View.OnClickListener{
    
    final GroupMemberAdapter adapter;
    final RhdGroupUserInfoEntity entity;
    
    MemberClickListener(GroupMemberAdapter adapter, RhdGroupUserInfoEntity entity){
        
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // Compares the member's uid with the activity's currentUid; equal ids stop here and start
        // no screen.
        if(entity.getUid().equals(adapter.activity.currentUid)){
            
            adapter.activity.showShortToast("您好，这是您自己");
            return;
        }
        Intent intent = new Intent(
                adapter.activity, RhdUserInfoActivity.class);
        // The profile screen gets tag 3, the uid as resumeid, and the husername. The session's
        // unread count is set to 2 before the activity starts.
        intent.putExtra("tag", 3);
        intent.putExtra("resumeid", entity.getUid());
        intent.putExtra("husername", entity.getHusername());
        UserSessionManager.getInstance().setUnreadCount(2);
        adapter.activity.startActivity(intent);
    }
    
}
