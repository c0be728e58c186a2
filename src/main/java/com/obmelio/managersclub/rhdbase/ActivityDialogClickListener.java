/*
 * Handles the activity's two-button prompt: the positive button just closes it, and the negative
 * button closes it and then launches the profile screen with the activity as context.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

/**
 * 提示框响应点击事件
 */
class ActivityDialogClickListener implements View.OnClickListener {
    final RhdBaseActivity activity;

    ActivityDialogClickListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any view whose id is neither button falls through both branches and does nothing.
        if (view.getId() == R.id.positive_button) {
            activity.dismissDialog();
        } else if (view.getId() == R.id.negative_button) {
            activity.dismissDialog();
            IntentLauncher.startMyProfile(activity);
        }
    }
}
