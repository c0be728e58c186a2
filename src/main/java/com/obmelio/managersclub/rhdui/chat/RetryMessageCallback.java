/*
 * Easemob callback for resending a message. Success and failure both call adapter.postStatusUpdate
 * with the same message and holder, so the row is updated whichever way the send ends. Progress
 * reports are ignored.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class RetryMessageCallback implements EMCallBack {

    final ChatMessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    RetryMessageCallback(ChatMessageAdapter adapter, EMMessage msg, MessageViewHolder holder) {
        this.adapter = adapter;
        this.message = msg;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.postStatusUpdate(message, holder);
    }

    @Override
    public void onError(int code, String error) {
        adapter.postStatusUpdate(message, holder);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
