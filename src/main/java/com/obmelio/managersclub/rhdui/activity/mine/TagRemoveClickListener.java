/*
 * Removes the clicked view itself from the techTags container, then has the activity refresh its
 * tag count.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class TagRemoveClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;

    TagRemoveClickListener(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.techTags.removeView(v);
        activity.updateTechCount();
    }
}
