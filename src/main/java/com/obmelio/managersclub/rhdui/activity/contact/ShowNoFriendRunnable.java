/*
 * Runs on the UI thread with the list loaded by LoadNoFriendRunnable. It first hides updateParent
 * and the sidebar. A non-null list goes to adapter3 and the sidebar is shown again. A null or
 * empty list calls loadPage(false) and shows a loading message.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.view.View;

import java.util.List;

class ShowNoFriendRunnable implements Runnable {

    final LoadNoFriendRunnable parent;
    final List list;

    ShowNoFriendRunnable(LoadNoFriendRunnable loadnofriendrunnable, List list) {
        this.parent = loadnofriendrunnable;
        this.list = list;
    }

    @Override
    public void run() {
        parent.activity.updateParent.setVisibility(View.GONE);
        parent.activity.sidebar.setVisibility(View.GONE);
        if (list != null) {
            parent.activity.updateParent.setVisibility(View.GONE);
            parent.activity.adapter3.setNoFriends(list);
            parent.activity.sidebar.setVisibility(View.VISIBLE);
        }
        // An empty non-null list takes both branches: it is set on the adapter and still triggers
        // loadPage.
        if (list == null || list.size() == 0) {
            parent.activity.loadPage(false);
            parent.activity.showLoading("\u6B63\u5728\u52A0\u8F7D...");
        }
    }
}
