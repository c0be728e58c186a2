/*
 * Handles the fragment's two-button dialog: positive closes it, and negative closes it and then
 * opens the profile screen with the fragment's hosting activity as context.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

/**
 * Listener of general dialog button.
 */
class FragmentDialogClickListener implements View.OnClickListener {
    final RhdBaseFragment fragment;

    FragmentDialogClickListener(RhdBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id match neither branch and are ignored.
        if (view.getId() == R.id.positive_button) {
            fragment.dismissDialog();
        } else if (view.getId() == R.id.negative_button) {
            fragment.dismissDialog();
            IntentLauncher.startMyProfile(fragment.getActivity());
        }
    }
}
