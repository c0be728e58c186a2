package com.obmelio.managersclub.rhdui.fragment;

/**
 * Runnable that asks for the fragment's position state when it runs.
 */
class WodeRefreshTask implements Runnable {
    final RhdWodeFragment fragment;

    WodeRefreshTask(RhdWodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.requestPositionState();
    }
}
