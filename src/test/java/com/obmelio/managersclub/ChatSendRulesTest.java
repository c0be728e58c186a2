/*
 * Drives the chat screen under Robolectric. A received text message injected through EMChatManager
 * gives the chats list a conversation row, and tapping that row opens the chat. The test then
 * presses send with empty input, sends while the connection is reported lost, and resends after
 * reconnecting through the status mark's confirmation dialog. The conversation fetched once from
 * EMChatManager is what the test checks for the message count and the last message's status.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;

/**
 * Sending in a chat (rhdui/chat/ChatMessageAdapter, ResendClickListener): empty text is not sent; a
 * message that could not be sent shows its resend mark and goes out when that mark is confirmed.
 */
public class ChatSendRulesTest extends AppTestBase {

    @Test
    public void emptyTextIsNotSentAndAFailedMessageIsSentAgain() throws Exception {
        registerAccount("13700000031", "pw1111", "周一");
        Activity main = signIn("13700000031", "pw1111");
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));

        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.setFrom("mc9301");
        hello.addBody(new TextMessageBody("你好"));
        hello.setAttribute("sender_real_name", "吴二");
        EMChatManager.deliverMessage(hello);
        // deliverMessage leaves work on the main looper, and idling runs it so the list adapter
        // holds the conversation before the scan below.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.list);
        // The conversation's position in the list is not fixed, so its row is found by the
        // conversation's user name.
        int row = 0;
        while (!((EMConversation) list.getAdapter().getItem(row)).getUserName().equals("mc9301")) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity chat = next(main);
        ListView messages = (ListView) chat.findViewById(R.id.list);
        EMConversation conversation = EMChatManager.getInstance().getConversation("mc9301");

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("");
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 1, the received greeting only, so pressing send with empty text added
        // no message.
        assertEquals(1, conversation.getAllMsgCount());

        // the chat service is out of reach: the message fails and shows its resend mark
        EMChatManager.deliverDisconnected(-1003);
        input.setText("在吗");
        click(chat.findViewById(R.id.btn_send));
        EMMessage sent = conversation.getLastMessage();
        assertEquals(EMMessage.Status.FAIL, sent.status);
        // Position 1 is the sent message, after the greeting at 0; getView builds a fresh row, so
        // the mark reflects the current status.
        View failed = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.msg_status).getVisibility());

        // back in reach: the mark, then 确定 in its dialog, sends it
        EMChatManager.deliverReconnected();
        click(failed.findViewById(R.id.msg_status));
        // The intent is peeked before next() takes the dialog, because receiveResult must be given
        // the intent the chat started for a result.
        Intent confirm = shadowOf(chat).peekNextStartedActivityForResult().intent;
        Activity dialog = next(chat);
        click(dialog.findViewById(R.id.btn_ok));
        // The dialog's result is handed back by hand, and the chat's result handling then sends
        // the message again.
        shadowOf(chat).receiveResult(confirm, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertTrue(sent.isDelivered);
        assertEquals(View.GONE, messages.getAdapter().getView(1, null, messages).findViewById(R.id.msg_status).getVisibility());
    }
}
