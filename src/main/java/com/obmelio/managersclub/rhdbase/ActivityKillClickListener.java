/*
 * Handles the activity's two-button dialog: positive closes it, and negative closes it and then
 * starts the screen that IntentLauncher.startVipApply opens.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

/**
 * Listener of dialog buttons.
 */
class ActivityKillClickListener implements View.OnClickListener {
    final RhdBaseActivity activity;

    ActivityKillClickListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views with other ids are ignored because neither branch matches them.
        if (view.getId() == R.id.positive_button) {
            activity.dismissDialog();
        } else if (view.getId() == R.id.negative_button) {
            activity.dismissDialog();
            IntentLauncher.startVipApply(activity);
        }
    }
}
