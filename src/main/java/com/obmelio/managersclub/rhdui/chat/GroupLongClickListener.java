/*
 * Long-press handler for a message row: it hands the message to the adapter's listener only in
 * group chats. It returns true in every case, so the long press counts as handled even in
 * one-to-one chats, where nothing happens.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMMessage;

class GroupLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;
    final EMMessage.ChatType chatType;
    final EMMessage message;

    GroupLongClickListener(ChatMessageAdapter adapter, EMMessage.ChatType type, EMMessage msg) {
        this.adapter = adapter;
        this.chatType = type;
        this.message = msg;
    }

    @Override
    public boolean onLongClick(View v) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            // The adapter's listener is optional; with none set, the long press is swallowed
            // silently.
            if (adapter.listener != null) {
                adapter.listener.onMessage(message);
            }
        }
        return true;
    }
}
