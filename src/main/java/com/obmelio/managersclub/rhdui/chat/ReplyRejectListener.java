/*
 * On click, sends a text message back to the sender of the given message, using the sender
 * attributes stored on it, saying that the introduction of the given friend was declined. It then
 * sets the original message's messageType to "4", saves it through the chat manager and refreshes
 * the adapter.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdui.ContactUtils;

class ReplyRejectListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final EMMessage message;
    final ContactUtils.RecommendFriend friend;
    final String remark;

    ReplyRejectListener(final ChatMessageAdapter adapter, EMMessage message, ContactUtils.RecommendFriend friend, String remark) {
        super();
        this.adapter = adapter;
        this.message = message;
        this.friend = friend;
        this.remark = remark;
    }

    @Override
    public void onClick(View v) {
        // Missing sender attributes default to empty strings, so no null reaches the send call.
        // The trailing "1" is passed through as given.
        String docName = this.message.getStringAttribute("sender_real_name", "");
        String content = "拒绝了" + docName + "为您引荐" + this.friend.getReal_name();
        ContactUtils.sendTextMessage(this.message.getStringAttribute("sender_husername", ""), this.message.getStringAttribute(
                "sender_img_name", ""), this.message.getStringAttribute("sender_user_status", ""), this.message.getStringAttribute(
                "sender_id", ""), docName, this.message.getStringAttribute("sender_position", ""), this.message.getStringAttribute(
                "sender_company", ""), content, this.adapter, this.friend, this.remark, "1");
        // The new type is saved with updateMessageBody before refresh, so the change is stored
        // before the list is redrawn.
        this.message.setAttribute("messageType", "4");
        EMChatManager.getInstance().updateMessageBody(this.message);
        this.adapter.refresh();
    }
}
