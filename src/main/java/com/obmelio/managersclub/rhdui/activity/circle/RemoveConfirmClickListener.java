/*
 * Handles the buttons of the dialog that confirms removing a member. Cancel closes the dialog.
 * Confirm closes it, records the member's uid in pendingUid and asks the server to remove that uid
 * from the group, with quitCallback receiving the reply.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class RemoveConfirmClickListener implements View.OnClickListener{
    
    final RemoveMemberClickListener owner;
    
    RemoveConfirmClickListener(RemoveMemberClickListener owner){
        
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.positive_button:

            owner.adapter.activity.dismissDialog();
            // pendingUid is set before sending, so it is in place when quitCallback runs; unlike
            // the path for leaving a group, isLeaving is not set.
            owner.adapter.activity.pendingUid = owner.entity.getUid();
            RhdApiClient.getInstance().removeGroupMember(
                    owner.adapter.activity.groupId, owner.entity.getUid(),
                    owner.adapter.activity.quitCallback, RhdGroupSettingActivity.TAG);


            break;

        case R.id.negative_button:

            owner.adapter.activity.dismissDialog();
            break;

        default:
            break;
        }
    }

}
