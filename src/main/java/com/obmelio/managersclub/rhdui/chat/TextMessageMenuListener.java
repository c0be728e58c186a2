/*
 * On a long press of a text message, opens the ContextMenu activity for that row with the list
 * position and the TXT type ordinal. It uses request code 3, so the result comes back through the
 * chat activity's onActivityResult.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.obmelio.managersclub.rhdui.activity.circle.ContextMenu;

class TextMessageMenuListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;

    TextMessageMenuListener(ChatMessageAdapter chatMessageAdapter, int i) {
        this.adapter = chatMessageAdapter;
        this.position = i;
    }

    public boolean onLongClick(View view) {
        this.adapter.activity.startActivityForResult(new Intent(this.adapter.activity, ContextMenu.class).putExtra("position", this.position)
                .putExtra("type", Type.TXT.ordinal()), 3);
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}
