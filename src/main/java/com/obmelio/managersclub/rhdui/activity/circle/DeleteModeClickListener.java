/*
 * Toggles delete mode in the group member grid. After the customer manager and user status checks,
 * it flips hasPendingChange and redraws memberAdapter, whose getView then shows or hides close
 * icons on non-owner members.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

class DeleteModeClickListener implements View.OnClickListener{
    
    final GroupMemberAdapter adapter;
    
    DeleteModeClickListener(GroupMemberAdapter adapter){
        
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
        
        adapter.activity.hasPendingChange = !adapter.activity.hasPendingChange;
        adapter.activity.memberAdapter.notifyDataSetChanged();
    }

}
