/*
 * Confirm handler for the pending-review notice. It reaches the activity through the result
 * handler and its callback, dismisses the dialog, then closes the profile screen.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class ProfileReviewDialogClickListener implements View.OnClickListener {
    final ProfileUpdateResultHandler parent;

    ProfileReviewDialogClickListener(ProfileUpdateResultHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.dismissDialog();
        parent.parent.activity.finish();
    }
}
