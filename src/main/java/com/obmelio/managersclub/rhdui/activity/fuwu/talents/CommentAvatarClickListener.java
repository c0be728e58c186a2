/*
 * Opens the user info screen when a comment author's avatar is tapped in TalentCommentAdapter,
 * after two gates on the hosting activity. Customer managers are refused with a toast, and
 * checkUserStatus must return true.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class CommentAvatarClickListener implements View.OnClickListener {
    final TalentCommentAdapter adapter;
    final RhdJobWantedCommentEntity entity;

    CommentAvatarClickListener(TalentCommentAdapter talentCommentAdapter, RhdJobWantedCommentEntity entity) {
        this.adapter = talentCommentAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless the adapter's context is an RhdBaseActivity, since both gates are
        // methods of that class.
        if (adapter.context instanceof RhdBaseActivity) {
            boolean checked;
            RhdBaseActivity rhdBaseActivity = (RhdBaseActivity) adapter.context;
            if (rhdBaseActivity.isCustomerManager()) {
                rhdBaseActivity.showShortToast("客户经理不能进行此操作");
                return;
            }
            checked = rhdBaseActivity.checkUserStatus();
            if (checked) {
                Intent infoIntent = new Intent(adapter.context, RhdUserInfoActivity.class);
                String uid = entity.getUid();
                // For another user's comment, the screen gets tag 3 and the author's uid as
                // resumeid. For the user's own comment it opens with no extras.
                if (!UserSessionManager.getInstance().getLoginAccount().getId().equals(uid)) {
                    infoIntent.putExtra("tag", 3);
                    infoIntent.putExtra("resumeid", uid);
                }
                adapter.context.startActivity(infoIntent);
            }
        }
    }
}
