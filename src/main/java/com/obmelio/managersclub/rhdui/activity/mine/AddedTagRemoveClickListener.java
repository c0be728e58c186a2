/*
 * Removes the tapped tag view from the profile's tech tag group, then has the screen recount its
 * tags.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class AddedTagRemoveClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;

    AddedTagRemoveClickListener(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.techTags.removeView(v);
        activity.updateTechCount();
    }
}
