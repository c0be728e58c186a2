/*
 * Click listener that only calls the fragment's dismissDialog, whichever view was clicked.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

class WodeTriggerClickListener implements View.OnClickListener {
    final RhdWodeFragment fragment;

    WodeTriggerClickListener(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissDialog();
    }
}
