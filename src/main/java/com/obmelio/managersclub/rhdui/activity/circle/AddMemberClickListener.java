/*
 * Handles taps on the add placeholder in the group member grid. Customer managers and users who
 * fail checkUserStatus are stopped first. Otherwise the tap opens RhdCreateGroupActivity in
 * add-member mode, passing the adapter's current member list.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.view.View;

class AddMemberClickListener implements View.OnClickListener{
    
    final GroupMemberAdapter adapter;
    
    AddMemberClickListener(GroupMemberAdapter adapter){
        
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        
        if(adapter.activity.isCustomerManager()){

            adapter.activity.showShortToast("客户经理不能进行此操作");
            return;
        }
        
        if(!adapter.activity.checkUserStatus()){
            return ;
        }
        
        // Only admins, or any user when allow_user_add is "0", get through; anyone else's tap does
        // nothing. The screen is started for a result with request code 2.
        if(adapter.activity.isAdmin || adapter.activity.groupDetail.getGroupinfo().getAllow_user_add().equals("0")){
            
            Intent addIntent = new Intent(adapter.activity, RhdCreateGroupActivity.class);
            addIntent.putExtra("create_group", false);
            addIntent.putExtra("exitingGroupMembers", adapter.members);
            adapter.activity.startActivityForResult(addIntent, 2);
        }
    }

}
