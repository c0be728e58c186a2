/*
 * Dialog click listener that dismisses the fragment's dialog when either the positive or the
 * negative button is clicked and ignores every other view.
 */
package com.obmelio.managersclub.rhdbase;

import android.view.View;

import com.obmelio.managersclub.R;

class FragmentDialogCancelListener implements View.OnClickListener {
    final RhdBaseFragment fragment;
    FragmentDialogCancelListener(RhdBaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.positive_button
                || v.getId() == R.id.negative_button) {
            fragment.dismissDialog();
        }
    }
}
