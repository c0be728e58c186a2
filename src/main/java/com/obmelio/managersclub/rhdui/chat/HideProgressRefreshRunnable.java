/*
 * UI-thread success step of HideProgressCallback: it hides the holder's progress bar as INVISIBLE,
 * keeping its space, and redraws the whole list.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

class HideProgressRefreshRunnable implements Runnable {

    final HideProgressCallback callback;

    HideProgressRefreshRunnable(HideProgressCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        callback.adapter.notifyDataSetChanged();
    }
}
