package com.obmelio.managersclub.rhdui.fragment;

/**
 * Lets refreshList be passed wherever a Runnable is expected.
 */
class QuanziRefreshRunnable implements Runnable {
    final RhdQuanziFragment fragment;

    QuanziRefreshRunnable(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.refreshList();
    }
}
