/*
 * Runs one end-to-end scenario for the first account: three accounts are registered and logged in
 * through the API, and li creates a group with that account as its member. The app is then made to
 * look backgrounded by giving the shadow ActivityManager a single background process. Messages are
 * injected with EMChatManager.deliverMessage, and the main looper is idled so listeners run. The
 * assertions read conversation counts, list rows, the tab badge and the first posted notification,
 * whose saved intent is used to build the chat. A CMD message and a group invitation then check
 * friend storage and the group's welcome row.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.applib.dao.FriendDao;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * J30: messages that arrive while the app is in the background are stored with their unread counts
 * and notified, the notification opens that chat; a new friend and a group invitation reach the app.
 */
public class IncomingJ30Test extends AppTestBase {

    @Test
    public void incomingMessagesFriendAndGroupEvents() throws Exception {
        registerAccount("13900000001", "pw1111", "王五");
        registerAccount("13900000002", "pw2222", "李四");
        registerAccount("13900000003", "pw3333", "赵六");
        JSONObject me = ChatJ11Test.login("13900000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13900000002", "pw2222");
        JSONObject zhao = ChatJ11Test.login("13900000003", "pw3333");
        // The members parameter is a URL-encoded JSON array holding one object whose uid is the
        // first account's id. The response later supplies hgroupid and name for the invitation.
        JSONObject group = ChatJ11Test.api(li, "command=rapi.group.creatgroup&members="
                + URLEncoder.encode(new JSONArray().fluentAdd(new JSONObject().fluentPut("uid", me.getString("id"))).toJSONString(), "UTF-8"));

        Activity main = signIn("13900000001", "pw1111");
        // Opens the bottom tab whose R.id.list shows conversations, so the rows and badge asserted
        // below are on screen.
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));

        // the user leaves the app (home key): its process goes to the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), android.os.Process.myPid(), null);
        // The importance is set before the entry is handed over. The shadow then reports this pid
        // as the app's only process, in the background, and the notification assertions depend on
        // that state.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // arrives does not idle the looper, so both texts and the image are processed together by
        // the single idle call below.
        arrives(li, "在吗？");
        arrives(zhao, "周五开会");
        File photo = new File(main.getCacheDir(), "agenda.png");
        // try-with-resources closes the stream, so the PNG is fully written before
        // ImageMessageBody refers to the file. The 60×40 size is what the width check later reads
        // back.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EMMessage picture = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        picture.setFrom(zhao.getString("husername"));
        picture.addBody(new ImageMessageBody(photo));
        // These are the same three sender attributes that arrives sets, but the real name is given
        // literally because only the login JSON holds it there.
        picture.setAttribute("sender_id", zhao.getString("id"));
        picture.setAttribute("sender_husername", zhao.getString("husername"));
        picture.setAttribute("sender_real_name", "赵六");
        EMChatManager.deliverMessage(picture);
        shadowOf(Looper.getMainLooper()).idle();

        // stored, counted unread, on the list and the 圈子 badge
        EMConversation withLi = EMChatManager.getInstance().getConversation(li.getString("husername"));
        EMConversation withZhao = EMChatManager.getInstance().getConversation(zhao.getString("husername"));
        // li sent one text and zhao sent a text plus the image, giving 1 and 2. The badge
        // therefore must read 1 + 2 = 3.
        assertEquals(1, withLi.getUnreadMsgCount());
        assertEquals(2, withZhao.getUnreadMsgCount());
        assertEquals(EMMessage.Type.IMAGE, withZhao.getLastMessage().getType());
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals("1", unread(list, li.getString("husername")));
        assertEquals("2", unread(list, zhao.getString("husername")));
        assertEquals("3", ((TextView) main.findViewById(R.id.unread_msg_number1)).getText().toString());

        // the notification of the newest message opens its chat
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the first entry of the shadow's list to be the image notification,
        // which is the last delivered message.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("赵六 发来一张图片", notification.tickerText.toString());
        // The pending intent's saved intent is passed to buildActivity, which stands in for
        // tapping the notification.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        RhdChatActivity chat = Robolectric.buildActivity(RhdChatActivity.class, tap).setup().get();
        assertEquals(zhao.getString("husername"), chat.getChatUserId());
        // The trailing newline makes the match cover the whole text line, not a prefix of a longer
        // one.
        assertTrue(screenText(chat).contains("周五开会\n"));
        ListView rows = (ListView) chat.findViewById(R.id.list);
        // Position 1 is the image, after zhao's text at 0. Passing a null convertView forces a
        // freshly inflated row.
        ImageView shown = (ImageView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_sendPicture);
        // The picture is set asynchronously, so the test polls until a BitmapDrawable appears; its
        // width of 60 ties it to the written file.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // Opening zhao's chat clears that conversation's unread count, while li's stays at 1.
        assertEquals(0, withZhao.getUnreadMsgCount());
        assertEquals(1, withLi.getUnreadMsgCount());

        // the chat service's command: a friend request was accepted
        EMMessage added = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        // An "admin" CMD with pushid 2 and status 1 is expected to add zhao as a friend with the
        // given uid, husername and real_name.
        added.setFrom("admin");
        added.setAttribute("pushid", 2);
        added.setAttribute("status", 1);
        added.setAttribute("uid", zhao.getString("id"));
        added.setAttribute("husername", zhao.getString("husername"));
        added.setAttribute("real_name", "赵六");
        EMChatManager.deliverMessage(added);
        shadowOf(Looper.getMainLooper()).idle();
        // The friend is checked both in the session manager's memory and in the FriendDao store,
        // so both writes must happen.
        assertEquals("赵六", UserSessionManager.getInstance().findFriendByHusername(zhao.getString("husername")).getReal_name());
        assertEquals(zhao.getString("id"), ((com.obmelio.managersclub.rhdbeans.RhdFriendEntity)
                new FriendDao(main).findByKey("husername", zhao.getString("husername"))).getFid());

        // invited into 李四's group: the welcome line shows in the group's chat on the list
        String groupId = group.getString("hgroupid");
        // Inviter is li's husername and the reason is an empty string.
        EMGroupManager.deliverInvitation(groupId, group.getString("name"), li.getString("husername"), "");
        // The welcome message is written asynchronously, so the test waits until the group
        // conversation holds any message.
        waitFor(() -> EMChatManager.getInstance().getConversation(groupId).getAllMsgCount() > 0);
        // Clicking the tab again rebuilds the list, so the new group conversation has a row for
        // rowOf to find.
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        View row = list.getAdapter().getView(rowOf(list, groupId), null, list);
        assertEquals("大家好，新人报到，请多多关照！", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("李四、王五", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    /**
     * Reads the unread-count text of the row for username; the text form is compared, e.g. "2".
     */
    private static String unread(ListView list, String username) {
        View row = list.getAdapter().getView(rowOf(list, username), null, list);
        return ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString();
    }

    /**
     * Scans the adapter linearly, casting each item to EMConversation, and returns the first row
     * whose user name matches. If none matches, it throws AssertionError naming the user instead
     * of failing later with a bad index.
     */
    private static int rowOf(ListView list, String username) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EMConversation) list.getAdapter().getItem(i)).getUserName().equals(username)) {
                return i;
            }
        }
        throw new AssertionError("no conversation with " + username);
    }

    /** A text message from the given user, as that user's app sends it. */
    private static void arrives(JSONObject from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from.getString("husername"));
        message.addBody(new TextMessageBody(text));
        message.setAttribute("sender_id", from.getString("id"));
        message.setAttribute("sender_husername", from.getString("husername"));
        // real_name is taken from the login response, unlike the image message, which sets it
        // literally.
        message.setAttribute("sender_real_name", from.getString("real_name"));
        EMChatManager.deliverMessage(message);
    }
}
