/*
 * Click handler that only dismisses the activity's current dialog, whichever view was clicked.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {
    final RhdMyProfileActivity activity;

    ProfileActionClickListener(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }
}
