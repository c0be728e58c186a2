/*
 * Click listener for the two buttons of a profile dialog: the positive button only dismisses the
 * dialog, while the negative button dismisses it and then opens RhdMyProfileActivity. Any other
 * view id is ignored.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMyProfileActivity;

class WodeDialogButtonClickHandler implements View.OnClickListener {
    final RhdWodeFragment fragment;

    WodeDialogButtonClickHandler(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.positive_button) {
            this.fragment.dismissDialog();
        } else if(view.getId() == R.id.negative_button) {
            this.fragment.dismissDialog();
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), RhdMyProfileActivity.class));
        }

    }
}
