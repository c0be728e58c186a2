/*
 * Dismisses the activity's current dialog when the view it is attached to is clicked, whichever
 * view or button that is.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

/**
 * Listener of activity close dialog button.
 */
class ActivityCloseClickListener implements View.OnClickListener {
    final RhdBaseActivity activity;

    ActivityCloseClickListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog();
    }
}
