/*
 * Asks the user to confirm resending a message after a tap on its resend control. It launches the
 * AlertDialog activity with a confirm text, a title, a cancel flag and the row position. The
 * request code is chosen by message type, so the chat activity's onActivityResult can tell which
 * kind of message to resend.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.widget.AlertDialog;

class ResendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int position;
    final EMMessage message;

    ResendClickListener(ChatMessageAdapter chatMessageAdapter, int i, EMMessage eMMessage) {
        this.adapter = chatMessageAdapter;
        this.position = i;
        this.message = eMMessage;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, AlertDialog.class);
        intent.putExtra("msg", this.adapter.activity.getString(R.string.confirm_resend));
        intent.putExtra("title", this.adapter.activity.getString(R.string.resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", this.position);
        // The position is stored in the static RhdChatActivity.selectedPosition before the dialog
        // starts, so it is already set when the result arrives.
        RhdChatActivity.selectedPosition = this.position;
        // The request codes are TXT 5, VOICE 6, IMAGE 7, LOCATION 8, FILE 10 and VIDEO 14. Any
        // other type starts no dialog, although selectedPosition has already been set.
        if (this.message.getType() == Type.TXT) {
            this.adapter.activity.startActivityForResult(intent, 5);
        } else if (this.message.getType() == Type.VOICE) {
            this.adapter.activity.startActivityForResult(intent, 6);
        } else if (this.message.getType() == Type.IMAGE) {
            this.adapter.activity.startActivityForResult(intent, 7);
        } else if (this.message.getType() == Type.LOCATION) {
            this.adapter.activity.startActivityForResult(intent, 8);
        } else if (this.message.getType() == Type.FILE) {
            this.adapter.activity.startActivityForResult(intent, 10);
        } else if (this.message.getType() == Type.VIDEO) {
            this.adapter.activity.startActivityForResult(intent, 14);
        }
    }
}
