/*
 * Routes clicks from views in a JobWantedAnonymityDetailActivity: a click on the positive button
 * dismisses the activity's dialog, and clicks on any other view id do nothing.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

import com.obmelio.managersclub.R;

class AnonymityDetailClickListener implements android.view.View.OnClickListener {
    final JobWantedAnonymityDetailActivity activity;

    AnonymityDetailClickListener(JobWantedAnonymityDetailActivity jobWantedAnonymityDetailActivity) {
        activity = jobWantedAnonymityDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positive_button:
                activity.dismissDialog();
                break;
        }
    }
}
