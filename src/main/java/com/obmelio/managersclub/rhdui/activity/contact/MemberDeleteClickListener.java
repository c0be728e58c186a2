/*
 * Handles the two buttons of a dialog about one group member. Both dismiss the dialog, and only
 * the positive button sends removeGroupMember for this member's uid in the listener's group. Any
 * other view id is ignored.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class MemberDeleteClickListener implements android.view.View.OnClickListener {

    final GroupMemberRemoveListener removeListener;
    final RhdGroupUserInfoEntity member;

    MemberDeleteClickListener(GroupMemberRemoveListener groupmemberremovelistener, RhdGroupUserInfoEntity rhdgroupuserinfoentity) {
        this.removeListener = groupmemberremovelistener;
        this.member = rhdgroupuserinfoentity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                removeListener.activity.dismissDialog();
                // groupDetail and its group info are dereferenced directly here. The reply goes to
                // the activity's requestCallback under its TAG.
                RhdApiClient.getInstance().removeGroupMember(removeListener.groupDetail.getGroupinfo().getId(), member.getUid(), removeListener.activity.requestCallback, RhdAllGroupMemberActivity.TAG);
                break;
            case R.id.negative_button:
                removeListener.activity.dismissDialog();
                break;
            default:
                break;
        }
    }
}
