package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class TagRemoveClickListener2 implements View.OnClickListener {
    final RhdMyProfileActivity activity;

    TagRemoveClickListener2(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.techTags.removeView(v);
        activity.updateTechCount();
    }
}
