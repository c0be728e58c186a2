/*
 * Exercises the conversations list by delivering incoming messages straight into the chat client,
 * idling the main looper after each, and reading the list adapter's rows. people leaves out one
 * fixed service conversation, so assertions see only the test's senders, while rowOf and
 * lastMessage read one row by user name. The search, mention and delete steps rely on the
 * conversations delivered before them, so their order matters.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the conversations list (fragment/RhdQuanziFragment, rhdui/chat/ChatHistoryAdapter):
 * what it hides, its search by name after the list changed, the mark of a group message that
 * mentions me until that chat is opened, and deleting a conversation from its long-press menu.
 */
public class ChatListRulesTest extends AppTestBase {

    @Test
    public void conversationListRules() throws Exception {
        registerAccount("13700000021", "pw1111", "周一");
        RhdMainActivity main = (RhdMainActivity) signIn("13700000021", "pw1111");
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        ListView list = (ListView) main.findViewById(R.id.list);

        arrives(message("mc9101", "你好", "吴二", null));
        // The sender_role attribute is the only difference from the first message, and only the
        // first sender is listed.
        EMMessage fromRole5 = message("mc9102", "推广", "郑三", null);
        fromRole5.setAttribute("sender_role", "5");
        arrives(fromRole5);
        assertEquals(List.of("mc9101"), people(list));

        // search by name, then a new conversation comes in and is found too
        EditText query = (EditText) main.getVisibleFragment().getView().findViewById(R.id.quanzi_fragment_query);
        arrives(message("mc9104", "周末见", "钱七", null));
        // The query is a character of a real name, not of a user name, yet it narrows the list to
        // mc9101.
        query.setText("吴");
        waitFor(() -> people(list).equals(List.of("mc9101")));
        query.setText("");
        // Clearing the query shows two conversations, so the one marked with sender_role stays
        // hidden.
        waitFor(() -> people(list).size() == 2);
        arrives(message("mc9103", "在吗", "赵六", null));
        query.setText("赵");
        // The conversation that arrived while the query was empty is found by the next search, so
        // searching runs over the updated list.
        waitFor(() -> people(list).equals(List.of("mc9103")));
        query.setText("");
        waitFor(() -> people(list).size() == 3);

        // a group message that mentions me is marked until I open that chat
        EMMessage mention = message("mc9101", "@周一 明天开会", "吴二", "g9201");
        // A group message is listed under its group id g9201, not under its sender.
        arrives(mention);
        int row = rowOf(list, "g9201");
        // While the chat is unopened, the row's last message carries the mention prefix.
        assertEquals("[有人@我]@周一 明天开会", lastMessage(list, row));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity chat = next(main);
        chat.finish();
        // onResume is called on the fragment by hand so the list is read again after the chat
        // closes.
        main.getVisibleFragment().onResume();
        assertEquals("@周一 明天开会", lastMessage(list, rowOf(list, "g9201")));

        // long press, 删除聊天记录: the conversation and its messages are gone
        final int delete = rowOf(list, "mc9101");
        final View item = list.getAdapter().getView(delete, null, list);
        // A RoboMenuItem whose getMenuInfo returns the row's position is passed straight to the
        // fragment's menu handler, in place of a real long press.
        main.getVisibleFragment().onContextItemSelected(new RoboMenuItem(R.id.delete_message) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(item, delete, delete);
            }
        });
        assertFalse(people(list).contains("mc9101"));
        // The conversation's messages must also be gone from the chat client, not just the row
        // from the list.
        assertTrue(EMChatManager.getInstance().getConversation("mc9101").getAllMessages().isEmpty());
    }

    /**
     * Builds an incoming text message; a group id turns it into a group chat addressed to that
     * group, with the group's id and name as attributes.
     */
    private static EMMessage message(String from, String text, String realName, String group) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("sender_husername", from);
        message.setAttribute("sender_real_name", realName);
        if (group != null) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setTo(group);
            message.setAttribute("hgroupid", group);
            message.setAttribute("name", "车友会");
        }
        return message;
    }

    private static void arrives(EMMessage message) {
        // The main looper is idled so the list reflects the message before the caller reads it.
        EMChatManager.deliverMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The conversations the list shows, the service's own entry aside. */
    private static List<String> people(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((EMConversation) list.getAdapter().getItem(i)).getUserName();
            // The service's own conversation is skipped, whatever the test delivered.
            if (!"renhedaoxiaomishu".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Linear search by user name; a missing conversation fails the test with an AssertionError
     * naming it.
     */
    private static int rowOf(ListView list, String username) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EMConversation) list.getAdapter().getItem(i)).getUserName().equals(username)) {
                return i;
            }
        }
        throw new AssertionError("no conversation with " + username);
    }

    private static String lastMessage(ListView list, int row) {
        // Builds a fresh row view for the position and returns the text of its last-message field.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.message)).getText().toString();
    }
}
