package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

/**
 * 内部类: 点击查看对方信息
 */
class HomeUserInfoClickListener implements View.OnClickListener {

    final HomePiazzaAdapter owner;
    final String resumeId;

    HomeUserInfoClickListener(HomePiazzaAdapter owner, String resumeId) {
        this.owner = owner;
        this.resumeId = resumeId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, RhdUserInfoActivity.class);
        // Tag 3 plus a resume id is the same pair HomePiazzaUserClickListener sends for someone other
        // than the logged-in user.
        intent.putExtra("tag", 3);
        intent.putExtra("resumeid", resumeId);
        owner.activity.startActivity(intent);
    }
}
