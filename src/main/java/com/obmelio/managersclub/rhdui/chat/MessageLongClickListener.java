/*
 * Handles a long press on a chat row by opening the ContextMenu activity for a result. It passes
 * the row's list position and the ordinal of the text message type.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdui.activity.circle.ContextMenu;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    MessageLongClickListener(final ChatMessageAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Request code 3 identifies this result when it returns to the adapter's activity.
        this.adapter.activity.startActivityForResult(new Intent(this.adapter.activity, ContextMenu.class)
                .putExtra("position", this.position).putExtra("type", EMMessage.Type.TXT.ordinal()), 3);
        // Returning true consumes the long press, so the view does not also deliver a normal
        // click.
        return true;
    }
}
