/*
 * Opens the post author's profile when the avatar on the post detail screen is tapped. Customer
 * managers get a toast instead, and checkUserStatus must pass.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class PiazzaDetailAvatarClickListener implements View.OnClickListener {

    final RhdPiazzaDetailActivity activity;
    final String resumeId;

    PiazzaDetailAvatarClickListener(RhdPiazzaDetailActivity activity, String resumeId) {
        this.activity = activity;
        this.resumeId = resumeId;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isCustomerManager()) {
            if (activity.checkUserStatus()) {
                Intent intent = new Intent(activity, RhdUserInfoActivity.class);
                String uid = activity.piazzaEntity.getUid();
                // For another user's post the intent carries tag 3 and the resumeId given at
                // construction; the user's own post opens RhdUserInfoActivity without extras.
                if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(uid)) {
                    intent.putExtra("tag", 3);
                    intent.putExtra("resumeid", resumeId);
                }
                activity.startActivity(intent);
            }
        } else {
            activity.showShortToast("客户经理不能进行此操作");
        }
    }

}
