/*
 * Handles a tap on a member's close icon. It saves the cell position in the activity's pageIndex
 * and shows a confirm dialog naming the member, whose buttons RemoveConfirmClickListener handles.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;

class RemoveMemberClickListener implements View.OnClickListener{
    
    final GroupMemberAdapter adapter;
    final int position;
    final RhdGroupUserInfoEntity entity;
    
    RemoveMemberClickListener(GroupMemberAdapter adapter, int position, RhdGroupUserInfoEntity entity){
        
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        
        // The position was captured when the cell was bound, so it refers to the member list as it
        // was then.
        adapter.activity.pageIndex = position;
        String content = "您确定要将"+entity.getReal_name()+"移出本圈子吗?";
        adapter.activity.showAlertWithListener("", "确认", "取消", content,  new RemoveConfirmClickListener(this));
    }

}
