package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

/**
 * A tap on the head's drop-down title opens the filter popup (机会, 需求互助, 随便说说).
 */
class PiazzaRefreshClickListener implements View.OnClickListener {
    final RhdPiazzaFragment fragment;

    PiazzaRefreshClickListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterPopup();
    }
}
