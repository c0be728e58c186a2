/*
 * Walks the branches of incoming-message handling in one test, with state carried from step to
 * step. First, a foreground message is counted but not notified. Next, an open chat with the
 * sender shows its message, while another sender's message is notified. After the chat is
 * destroyed and notifications are cleared, the app is backgrounded. A group on the options'
 * not-notify list stays silent, a renamed sender's details overwrite older messages,
 * recommendation cards get generated text, and an admin CMD sets account status. The message
 * helper builds text messages, arrives delivers one and idles the main looper, and text reads a
 * body back.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The branches incoming chat messages take (application/ChatEventListener, ChatHelper, the open
 * chat): notified in the background or when another chat is open, never for a muted group; a
 * sender's new details written into the earlier messages; recommendation cards given their text;
 * the service's account-status command.
 */
public class IncomingRulesTest extends AppTestBase {

    @Test
    public void incomingMessageBranches() throws Exception {
        registerAccount("13700000011", "pw1111", "周一");
        registerAccount("13700000012", "pw2222", "吴二");
        JSONObject wu = ChatJ11Test.login("13700000012", "pw2222");
        Activity main = signIn("13700000011", "pw1111");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String wuName = wu.getString("husername");

        // in the foreground: stored and counted, not notified
        arrives(wuName, "早上好", "吴二");
        assertEquals(1, EMChatManager.getInstance().getConversation(wuName).getUnreadMsgCount());
        // No process list has been given to the shadow yet, and the test expects that state to
        // count as foreground, so nothing is notified.
        assertEquals(0, shadowOf(notifications).size());

        // in a chat with 吴二, his message shows there; one from someone else is notified
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        ListView list = (ListView) main.findViewById(R.id.list);
        // The loop has no bound: if wu's conversation is missing, getItem eventually throws rather
        // than failing an assertion.
        int row = 0;
        while (!((EMConversation) list.getAdapter().getItem(row)).getUserName().equals(wuName)) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The started intent is built through an ActivityController so the chat can later be
        // paused, stopped and destroyed in order.
        ActivityController<RhdChatActivity> opened = Robolectric.buildActivity(RhdChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity chat = opened.get();
        arrives(wuName, "在开会", "吴二");
        // The message is from the open chat's partner, so it appears on screen and is not
        // notified.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(screenText(chat).contains("在开会\n"));
        // "mc9401" is not a registered account, so the test only relies on the attribute name for
        // the ticker text.
        arrives("mc9401", "周末有空吗", "郑三");
        assertEquals("郑三 发来一条消息", shadowOf(notifications).getAllNotifications().get(0).tickerText.toString());
        // Closing the chat and cancelling all notifications makes the next counts start from zero.
        opened.pause().stop().destroy();
        notifications.cancelAll();

        // in the background a muted group is not notified, another chat is
        inBackground(main);
        // The group id is placed on the not-notify list. The finally block resets it to null so a
        // failed assertion does not leave the mute in place.
        EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(Collections.singletonList("g9001"));
        try {
            EMMessage muted = message(wuName, "群里说话", "吴二");
            muted.setChatType(EMMessage.ChatType.GroupChat);
            muted.setTo("g9001");
            EMChatManager.deliverMessage(muted);
            // A muted group's message is still stored and counted unread (1), but posts no
            // notification.
            assertEquals(1, EMChatManager.getInstance().getConversation("g9001").getUnreadMsgCount());
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(null);
        }

        // the sender changed name: the earlier messages take the new details
        arrives(wuName, "我改名了", "吴二二");
        // The app is still backgrounded and this is a one-to-one chat, so exactly one notification
        // exists.
        assertEquals(1, shadowOf(notifications).size());
        EMConversation withWu = EMChatManager.getInstance().getConversation(wuName);
        // Index 0 is the first message from wu, sent under the old name. It must now carry the new
        // sender_real_name.
        assertEquals("吴二二", withWu.getAllMessages().get(0).getStringAttribute("sender_real_name"));

        // recommendation cards get their text: a new one, then one agreed
        EMMessage card = message(wuName, "", "吴二二");
        card.setAttribute("messageType", "1");
        card.setAttribute("renmai", "{\"real_name\":\"郑三\",\"position\":\"经理\",\"husername\":\"mc9\"}");
        EMChatManager.deliverMessage(card);
        EMMessage agreed = message(wuName, "", "吴二二");
        agreed.setAttribute("messageType", "1");
        agreed.setAttribute("replyType", "2");
        agreed.setAttribute("renmai", "{\"real_name\":\"郑三\"}");
        EMChatManager.deliverMessage(agreed);
        // The card is fetched by message id because the agreed card after it is now the last
        // message.
        assertEquals("引荐: 名称: 郑三职位: 经理", text(EMChatManager.getInstance().getMessage(card.getMsgId())));
        assertEquals("同意了为您引荐郑三", text(withWu.getLastMessage()));

        // the service's command: the account became status 5, its privacy settings follow
        EMMessage status = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        status.setFrom("admin");
        status.setAttribute("pushid", 1);
        status.setAttribute("status", 5);
        EMChatManager.deliverMessage(status);
        shadowOf(Looper.getMainLooper()).idle();
        RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
        assertEquals("5", account.getUser_status());
        assertEquals("3", account.getAllow_access_info());
        assertEquals("2", account.getAllow_add_friend());
        assertEquals("1", account.getAllow_send_msg());
    }

    /**
     * Gives the shadow ActivityManager one process for this pid with background importance,
     * replacing any earlier list.
     */
    private static void inBackground(Activity main) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Unlike the messages in IncomingJ30Test, these set no sender_id attribute, only the user name
     * and the real name.
     */
    private static EMMessage message(String from, String text, String realName) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("sender_husername", from);
        message.setAttribute("sender_real_name", realName);
        return message;
    }

    /**
     * Idling after each delivery means listener work has finished before the caller asserts.
     */
    private static void arrives(String from, String text, String realName) {
        EMChatManager.deliverMessage(message(from, text, realName));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast assumes a text body; any other body type throws ClassCastException.
     */
    private static String text(EMMessage message) {
        return ((TextMessageBody) message.getBody()).getMessage();
    }
}
