package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

/**
 * The head's right button opens the publish options; the fragment handles the chosen option.
 */
class PiazzaPublishClickListener implements View.OnClickListener {
    final RhdPiazzaFragment fragment;

    PiazzaPublishClickListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPublishOptions(false);
    }
}
