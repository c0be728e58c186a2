package com.obmelio.managersclub.rhdui.fragment;

import java.util.TimerTask;

/**
 * Fires once from the ad timer: asks the fragment's handler to advance the ad banner (message 1).
 */
class PiazzaRefreshTask extends TimerTask {
    final RhdPiazzaFragment fragment;

    PiazzaRefreshTask(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adHandler.sendEmptyMessage(1);
    }
}
