/*
 * Runnable that calls the fragment's refreshUserInfo each time it runs.
 */
package com.obmelio.managersclub.rhdui.fragment;

class WodeReloadTask implements Runnable {
    final RhdWodeFragment fragment;

    WodeReloadTask(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshUserInfo();
    }
}
