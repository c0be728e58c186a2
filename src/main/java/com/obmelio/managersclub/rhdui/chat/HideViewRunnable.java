/*
 * UI-thread error step of HideProgressCallback: it hides the progress bar as INVISIBLE but does
 * not refresh the list.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

class HideViewRunnable implements Runnable {

    final HideProgressCallback callback;

    HideViewRunnable(HideProgressCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
