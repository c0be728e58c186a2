/*
 * Handles clicks on the activity's two-button dialog: the positive button only closes the dialog,
 * while the negative button closes it and then opens the profile screen through IntentLauncher.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

/**
 * Listener of dialog buttons.
 */
class ActivityDialogActionListener implements View.OnClickListener {
    final RhdBaseActivity activity;

    ActivityDialogActionListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id match neither branch and are ignored.
        if (view.getId() == R.id.positive_button) {
            activity.dismissDialog();
        } else if (view.getId() == R.id.negative_button) {
            activity.dismissDialog();
            IntentLauncher.startMyProfile(activity);
        }
    }
}
