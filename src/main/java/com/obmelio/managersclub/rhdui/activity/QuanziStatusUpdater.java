/*
 * Reacts on the UI thread to a connection status code for the main activity. Code -1023 calls
 * onAccountRemoved and -1014 calls onConnectionConflict. Any other code shows the quanzi
 * fragment's error banner, but only when tab index 2 is current and its fragment is visible. The
 * banner text is okText when the device has a network and failText when it has none.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obmelio.managersclub.rhdui.fragment.RhdQuanziFragment;

class QuanziStatusUpdater implements Runnable {
    final RhdMainActivity activity;
    final int code;
    final String okText;
    final String failText;

    QuanziStatusUpdater(RhdMainActivity activity,
            int code, String okText, String failText) {
        this.activity = activity;
        this.code = code;
        this.okText = okText;
        this.failText = failText;
    }

    @Override
    public void run() {
        // The two specific codes are checked first, so they are handled on every tab; the banner
        // branch is reached only for other codes.
        if (this.code == -1023) {
            this.activity.onAccountRemoved();
        } else if (this.code == -1014) {
            this.activity.onConnectionConflict();
        } else if (this.activity.currentTab == 2) {
            Fragment fragment = this.activity.getVisibleFragment();
            if ((fragment instanceof RhdQuanziFragment)) {
                RhdQuanziFragment quanziFragment = (RhdQuanziFragment) fragment;
                if (quanziFragment.errorItemView != null) {
                    // The banner is made visible before its text is chosen. A missing
                    // errorItemView does not stop the text from being set.
                    quanziFragment.errorItemView.setVisibility(View.VISIBLE);
                }

                // text depends on whether the network is reachable
                if (com.easemob.util.NetUtils.hasNetwork(this.activity)) {
                    // Each branch checks connectErrorView on its own, so a missing text view skips
                    // only the text update.
                    if (quanziFragment.connectErrorView != null)
                        quanziFragment.connectErrorView
                                .setText(this.okText);
                } else if (quanziFragment.connectErrorView != null) {
                    quanziFragment.connectErrorView
                            .setText(this.failText);
                }
            }
        }
    }
}
