/*
 * Refreshes the main activity's unread count and then, if the visible fragment is the quanzi
 * fragment, reloads its list.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.support.v4.app.Fragment;

import com.obmelio.managersclub.rhdui.fragment.RhdQuanziFragment;

class RefreshQuanziTask implements Runnable {
    final RhdMainActivity activity;

    RefreshQuanziTask(RhdMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The unread count is refreshed whichever fragment is visible; only the list reload
        // depends on the fragment type.
        this.activity.refreshUnreadCount();
        Fragment fragment = this.activity.getVisibleFragment();

        if ((fragment instanceof RhdQuanziFragment))
            ((RhdQuanziFragment) fragment).refreshList();
    }
}
