/*
 * Hides the quanzi fragment's error banner. It acts only when the main activity is on tab index 2
 * and the visible fragment is a RhdQuanziFragment with an error view.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obmelio.managersclub.rhdui.fragment.RhdQuanziFragment;

class HideQuanziBannerTask implements Runnable {
    final RhdMainActivity activity;

    HideQuanziBannerTask(RhdMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any other tab or fragment type makes this a no-op; the banner is not touched.
        if (this.activity.currentTab == 2) {
            Fragment fragment = this.activity.getVisibleFragment();

            if ((fragment instanceof RhdQuanziFragment)) {
                RhdQuanziFragment quanziFragment = (RhdQuanziFragment) fragment;
                if (quanziFragment.errorItemView != null) {
                    quanziFragment.errorItemView.setVisibility(View.GONE);
                }
            }
        }
    }
}
