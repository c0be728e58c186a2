/*
 * Long-press handler that opens the ContextMenu activity for a result with request code 3. It
 * passes the row position and the ordinal of EMMessage.Type.TXT. The type sent is always TXT,
 * whatever the message's real type. It returns true, so the long press is consumed.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdui.activity.circle.ContextMenu;

class MessageContextMenuListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;
    final int position;

    MessageContextMenuListener(ChatMessageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.startActivityForResult(
                (new Intent(adapter.activity, ContextMenu.class))
                        .putExtra("position", position)
                        .putExtra("type", EMMessage.Type.TXT.ordinal()),
                3
        );
        return true;
    }
}
