/*
 * Dialog click listener in which the positive button only dismisses the dialog. The negative
 * button dismisses it and then calls IntentLauncher.startVipApply with the fragment's host
 * activity.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class FragmentDialogNegativeListener implements View.OnClickListener {
    final RhdBaseFragment fragment;

    FragmentDialogNegativeListener(RhdBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.positive_button) {
            fragment.dismissDialog();
        } else if(v.getId() == R.id.negative_button) {
            fragment.dismissDialog();
            IntentLauncher.startVipApply(fragment.getActivity());
        }
    }
}
