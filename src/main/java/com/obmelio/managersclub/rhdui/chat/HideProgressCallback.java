/*
 * Easemob callback that clears a row's progress bar once an operation ends. Success posts
 * HideProgressRefreshRunnable, which hides the bar and redraws the list; an error posts
 * HideViewRunnable, which only hides the bar. Both go through adapter.activity.runOnUiThread
 * because they touch views.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.EMCallBack;

class HideProgressCallback implements EMCallBack {

    final ChatMessageAdapter adapter;
    final MessageViewHolder holder;

    HideProgressCallback(ChatMessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new HideProgressRefreshRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new HideViewRunnable(this));
    }

    /**
     * Progress updates are ignored; the bar stays as it is until success or error.
     */
    @Override
    public void onProgress(int progress, String status) {

    }
}
