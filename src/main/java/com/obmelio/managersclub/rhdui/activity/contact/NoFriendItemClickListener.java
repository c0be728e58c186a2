/*
 * Responds to a row button in RhdInviteFriendActivity's list. When the item at that position is an
 * RhdNoFriendEntity, it is stored in activity.noFriend and feedback dialog 1 is shown. Any other
 * item is ignored.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdui.contacts.OnItemButtonClickListener;

import java.io.Serializable;

class NoFriendItemClickListener implements OnItemButtonClickListener {

    final RhdInviteFriendActivity activity;

    NoFriendItemClickListener(RhdInviteFriendActivity rhdinvitefriendactivity) {
        super();
        activity = rhdinvitefriendactivity;
    }

    @Override
    public void onItemButtonClick(View view, int i) {
        Serializable obj = activity.adapter.getItemAt(i);
        if (obj instanceof RhdNoFriendEntity) {
            RhdNoFriendEntity rhdnofriendentity = (RhdNoFriendEntity)obj;
            activity.noFriend = rhdnofriendentity;
            activity.showFeedbackDialog(1);
        }
        return;
    }
}
