/*
 * Closes the activity's dialog when either its positive or its negative button is clicked; clicks
 * from views with any other id leave the dialog open.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;

/**
 * Listener of Ok/Cancel dialog button.
 */
class ActivityPositiveNegativeClickListener implements View.OnClickListener {
    final RhdBaseActivity activity;

    ActivityPositiveNegativeClickListener(RhdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positive_button || view.getId() == R.id.negative_button) {
            activity.dismissDialog();
        }
    }
}
