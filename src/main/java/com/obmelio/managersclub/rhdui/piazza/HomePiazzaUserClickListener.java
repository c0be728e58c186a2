/*
 * Opens the profile of the user who posted a piazza entry, subject to role and status checks on
 * the hosting activity.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class HomePiazzaUserClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final RhdPiazzaEntity piazza;
    final String resumeId;

    HomePiazzaUserClickListener(HomePiazzaAdapter owner, RhdPiazzaEntity piazza, String resumeId) {
        this.owner = owner;
        this.piazza = piazza;
        this.resumeId = resumeId;
    }

    @Override
    public void onClick(View v) {
        // 强制转换需要基础方法
        if (!(owner.activity instanceof RhdBaseActivity)) {
            // Returning here makes the click silently do nothing; no toast or other feedback is
            // shown.
            return;
        }

        RhdBaseActivity activity = (RhdBaseActivity) owner.activity;
        // Customer managers get only a short toast saying they cannot do this. For everyone else,
        // the screen opens only when checkUserStatus returns true; otherwise nothing happens.
        if (activity.isCustomerManager()) {
            activity.showShortToast("客户经理不能进行此操作");
        } else if (activity.checkUserStatus()) {
            // 查看用户信息
            Intent intent = new Intent(owner.activity, RhdUserInfoActivity.class);
            String userId = piazza.getUid();
            String me = UserSessionManager.getInstance().getLoginAccount().getId();
            // Viewing someone else adds tag 3 and the resume id. For the logged-in user's own post
            // the intent carries no extras. A null uid compares unequal, so it takes the
            // other-user path.
            if (!me.equals(userId)) {
                intent.putExtra("tag", 3);
                intent.putExtra("resumeid", resumeId);
            }
            owner.activity.startActivity(intent);
        }
    }
}
