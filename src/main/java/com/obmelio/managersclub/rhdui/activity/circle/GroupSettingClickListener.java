/*
 * Handles the two buttons of the dialog for leaving a group in RhdGroupSettingActivity. Cancel
 * just closes the dialog. Confirm closes it and asks the server to remove the current user from
 * the group, with quitCallback receiving the reply.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class GroupSettingClickListener implements View.OnClickListener{
    
    final RhdGroupSettingActivity activity;
    
    GroupSettingClickListener(RhdGroupSettingActivity activity){
        
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        
        switch (view.getId()) {
        
        case R.id.positive_button:

            activity.dismissDialog();

            // isLeaving and pendingUid are set before the request is sent, so they are in place
            // when quitCallback runs. RemoveConfirmClickListener sends the same request but leaves
            // isLeaving untouched.
            activity.isLeaving = true;
            activity.pendingUid = activity.currentUid;
            RhdApiClient.getInstance().removeGroupMember(
                    activity.groupId, activity.currentUid, activity.quitCallback,
                    RhdGroupSettingActivity.TAG);
            
            break;
            
        case R.id.negative_button:
            
            activity.dismissDialog();
            break;

        default:
            break;
        }
    }

}
