/*
 * Click listener that hides the fragment's expression panel by setting expressionLayout to GONE,
 * whichever view was clicked.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

class PiazzaHideBannerClickListener implements View.OnClickListener {
    final RhdPiazzaFragment fragment;

    PiazzaHideBannerClickListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.expressionLayout.setVisibility(View.GONE);
    }
}
