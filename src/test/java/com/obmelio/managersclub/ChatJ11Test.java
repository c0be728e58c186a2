/*
 * Plays a full chat session through the messaging client under Robolectric. Three accounts are
 * registered and made mutual friends through the API, then the friend's session sends 25 earlier
 * messages before the user signs in and walks the conversations list and RhdChatActivity. Row
 * counts tie the steps together: 21 shown first, 25 after loading from the top, 29 after four
 * sends, 30 after the reply and 29 after a delete. The main looper is idled after asynchronous
 * steps so adapters show the change before assertions read them.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.obmelio.managersclub.rhdui.activity.ShowBigImage;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.chat.VoicePlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * J11: the conversations list, then a chat with a friend: the history, the friend's share bubble
 * and name card, text, expression, image and voice sent, the friend's answer and read receipt, the
 * picture opened and the voice played, a message deleted from its long-press menu and one forwarded
 * from it to another friend.
 */
public class ChatJ11Test extends AppTestBase {

    @Test
    public void chatWithFriendFromConversationsList() throws Exception {
        registerAccount("13800000001", "pw1111", "张三");
        registerAccount("13800000002", "pw2222", "李四");
        registerAccount("13800000003", "pw3333", "王五");
        // Each login answer supplies the id, husername, session and chat password that later steps
        // use.
        JSONObject me = login("13800000001", "pw1111");
        JSONObject friend = login("13800000002", "pw2222");
        JSONObject other = login("13800000003", "pw3333");
        // Friendship is added from both sides for each friend, with each account's session.
        for (JSONObject f : new JSONObject[] {friend, other}) {
            api(me, "command=rapi.group.adduser&userid=" + f.getString("id"));
            api(f, "command=rapi.group.adduser&userid=" + me.getString("id"));
        }
        // The husername is the chat user name, which keys the conversation and its list row.
        String friendName = friend.getString("husername");

        // what the friend's app sent earlier: 23 lines, an event and the friend's name card
        EMChatManager.getInstance().login(friendName, friend.getString("hpwd"), new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                throw new AssertionError(message);
            }

            public void onProgress(int progress, String status) {
            }
        });
        // 23 plain lines plus the two shares below make the 25 unread messages the list must show.
        for (int i = 1; i <= 23; i++) {
            friendSends(friend, me, "旧消息" + i, null, null, null);
        }
        // The event share's link carries aid=7, which the chat is later expected to pass on as the
        // id extra.
        friendSends(friend, me, "周末车友会\n北京朝阳", "5", "周末车友会", "http://app.server.example/h5/event?aid=7");
        friendSends(friend, me, "李四\n示例公司", "6", "李四的名片", "http://app.server.example/h5/card?uid=" + friend.getString("id"));
        // The friend's session is logged out so the user's sign-in that follows owns the chat
        // client.
        EMChatManager.getInstance().logout(null);

        Activity main = signIn("13800000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        ListView conversations = (ListView) main.findViewById(R.id.list);
        // The row is found by user name, so the assertions do not depend on the order of the
        // conversations.
        int row = rowOf(conversations, friendName);
        View item = conversations.getAdapter().getView(row, null, conversations);
        assertEquals("李四", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals("25", ((TextView) item.findViewById(R.id.unread_msg_number)).getText().toString());

        conversations.performItemClick(item, row, row);
        RhdChatActivity chat = next(main);
        assertTrue(screenText(chat).startsWith("返回\n李四\n"));
        ListView messages = (ListView) chat.findViewById(R.id.list);
        // Only 21 of the 25 messages are shown at first; the list's own scroll listener is fetched
        // by reflection and told the list is idle at the top, after which the count must reach 25.
        assertEquals(21, messages.getAdapter().getCount());
        messages.setSelection(0);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(messages, "mOnScrollListener");
        scroll.onScrollStateChanged(messages, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, messages.getAdapter().getCount());
        // With all 25 loaded, row 0 holds the oldest line.
        assertEquals("旧消息1", text(messages, 0).getText().toString());

        // The 23 plain lines occupy rows 0 to 22, so the event share is row 23 and the name card
        // row 24.
        View event = messages.getAdapter().getView(23, null, messages);
        assertEquals("分享给你一个活动", ((TextView) event.findViewById(R.id.row_received_share_rhd_title)).getText().toString());
        assertEquals("周末车友会", ((TextView) event.findViewById(R.id.row_received_share_rhd_desc)).getText().toString());
        click(event.findViewById(R.id.row_received_rhd_share_view));
        // getNextStartedActivity consumes the intent, so the next call returns the one started by
        // the name card's click.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(FuwuHuodongWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));
        click(messages.getAdapter().getView(24, null, messages).findViewById(R.id.row_received_rhd_share_view));
        opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(RhdUserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(friend.getString("id"), opened.getStringExtra("resumeid"));

        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("明天见");
        click(chat.findViewById(R.id.btn_send));

        click(chat.findViewById(R.id.iv_emoticons_normal));
        ViewPager faces = (ViewPager) chat.findViewById(R.id.vPager);
        GridView grid = (GridView) faces.getChildAt(0).findViewById(R.id.gridview);
        // Tapping the first face of the first page and sending yields the body [ee_1], shown as
        // one ImageSpan at row 26.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        click(chat.findViewById(R.id.btn_send));

        // A 40 by 30 PNG is written to the app's files directory to be returned as the picked
        // picture.
        File picture = new File(chat.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(chat.findViewById(R.id.btn_more));
        click(chat.findViewById(R.id.btn_picture));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picture request is answered with the file's URI, as a gallery would return it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        // voice: the button held for over a second while the microphone records
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(chat.findViewById(R.id.btn_set_mode_voice));
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        long down = SystemClock.uptimeMillis();
        // Pressing down starts a recording; exactly one file must then exist in the voice
        // directory.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        File[] recording = com.easemob.util.PathUtil.getInstance().getVoicePath().listFiles();
        assertEquals(1, recording.length);
        // An AMR header and 640 zero bytes are written into that file so it has content when the
        // press ends.
        try (FileOutputStream mic = new FileOutputStream(recording[0])) {
            mic.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            mic.write(new byte[640]);
        }
        // The real wait and the event times both span 1100 ms, so the press lasts over a second by
        // either clock.
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        EMConversation conversation = EMChatManager.getInstance().getConversation(friendName);
        // Messages after index 25 are the user's four sends; they are copied so later changes to
        // the conversation do not shift this list.
        List<EMMessage> sent = new ArrayList<EMMessage>(conversation.getAllMessages().subList(25, conversation.getAllMessages().size()));
        List<EMMessage.Type> types = new ArrayList<EMMessage.Type>();
        for (EMMessage message : sent) {
            types.add(message.getType());
            assertEquals(EMMessage.Status.SUCCESS, message.status);
            assertTrue(message.isDelivered);
            assertEquals(friendName, message.getTo());
        }
        assertEquals(List.of(EMMessage.Type.TXT, EMMessage.Type.TXT, EMMessage.Type.IMAGE, EMMessage.Type.VOICE), types);
        assertEquals("[ee_1]", ((TextMessageBody) sent.get(1).getBody()).getMessage());
        CharSequence face = text(messages, 26).getText();
        assertEquals(1, ((Spanned) face).getSpans(0, face.length(), ImageSpan.class).length);
        // 25 earlier messages plus the 4 sent make 29 rows.
        assertEquals(29, messages.getAdapter().getCount());

        // the friend answers while the chat is open, and reads the expression
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.setFrom(friendName);
        reply.addBody(new TextMessageBody("好的"));
        reply.setAttribute("sender_real_name", "李四");
        // deliverMessage and deliverReadAck make the reply and the read receipt arrive while the
        // chat is open.
        EMChatManager.deliverMessage(reply);
        EMChatManager.deliverReadAck(sent.get(1).getMsgId());
        shadowOf(Looper.getMainLooper()).idle();
        // The reply becomes row 29, and the unread count stays 0 because the chat is on screen.
        assertEquals(30, messages.getAdapter().getCount());
        assertEquals("好的", text(messages, 29).getText().toString());
        assertEquals(0, conversation.getUnreadMsgCount());
        // Row 26, the face that was read, shows the read mark instead of the delivered one, while
        // row 25 still shows delivered.
        View read = messages.getAdapter().getView(26, null, messages);
        assertEquals(View.VISIBLE, read.findViewById(R.id.tv_ack).getVisibility());
        assertEquals(View.INVISIBLE, read.findViewById(R.id.tv_delivered).getVisibility());
        assertEquals(View.VISIBLE, messages.getAdapter().getView(25, null, messages).findViewById(R.id.tv_delivered).getVisibility());

        // the picture opens full size, the voice plays
        View image = messages.getAdapter().getView(27, null, messages).findViewById(R.id.iv_sendPicture);
        // The picture row gets its click listener only after loading, so the test waits before
        // clicking it.
        waitFor(() -> image.hasOnClickListeners());
        click(image);
        opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowBigImage.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), opened.getParcelableExtra("uri"));
        String voice = ((VoiceMessageBody) sent.get(3).getBody()).getLocalUrl();
        // The voice file is registered with a 1100 ms duration so the media player can prepare it
        // when the row is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1100, 0));
        click(messages.getAdapter().getView(28, null, messages).findViewById(R.id.iv_voice));
        assertTrue(VoicePlayer.isPlaying);

        // long press on 明天见, then 删除 in its menu
        TextView sentText = text(messages, 25);
        assertEquals("明天见", sentText.getText().toString());
        sentText.performLongClick();
        // The menu's intent is peeked before next takes the menu, so the chat can later be
        // answered with the menu's own result.
        Intent menuIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        Activity menu = next(chat);
        ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("删除", ((TextView) items.getChildAt(1)).getText().toString());
        click(items.getChildAt(1));
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // One row fewer, and the loop checks the deleted text is gone from the stored
        // conversation, not only from the view.
        assertEquals(29, messages.getAdapter().getCount());
        for (EMMessage message : conversation.getAllMessages()) {
            assertFalse("明天见".equals(message.getBody() instanceof TextMessageBody
                    ? ((TextMessageBody) message.getBody()).getMessage() : null));
        }

        // long press on 好的, then 转发 to 王五, chosen from my friends: his chat opens and sends it
        TextView answer = text(messages, 28);
        assertEquals("好的", answer.getText().toString());
        answer.performLongClick();
        menuIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        menu = next(chat);
        items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("转发", ((TextView) items.getChildAt(2)).getText().toString());
        click(items.getChildAt(2));
        // Answering the chat with the forward choice opens the friend selection screen.
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        Activity select = next(chat);
        GroupsJ12Test.tap((ListView) select.findViewById(R.id.list), "王五");
        RhdChatActivity toOther = next(select);
        assertEquals(other.getString("husername"), toOther.getChatUserId());
        // The forwarded text must be the last message of the third account's conversation and have
        // been sent successfully.
        EMMessage forwarded = EMChatManager.getInstance().getConversation(other.getString("husername")).getLastMessage();
        assertEquals("好的", ((TextMessageBody) forwarded.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, forwarded.status);
        toOther.finish();

        // back on the list: the chat is read, its last message is the answer
        chat.finish();
        ((com.obmelio.managersclub.rhdui.activity.RhdMainActivity) main).selectTab(0);
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        item = conversations.getAdapter().getView(rowOf(conversations, friendName), null, conversations);
        assertEquals("好的", ((TextView) item.findViewById(R.id.message)).getText().toString());
        // The unread badge is not visible any more, since every message of this chat has been
        // seen.
        assertNotEquals(View.VISIBLE, item.findViewById(R.id.unread_msg_number).getVisibility());
    }

    /** A message as the friend's app sends it; a share carries its type, title and link. */
    private static void friendSends(JSONObject friend, JSONObject to, String text, String shareType, String title, String url) {
        // Sent from the friend's session with the user as receipt; the sender attributes carry the
        // friend's id and names. A share also fills attribute1 to attribute4 and repeats the type
        // and link as shareType and shareUrl.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt(to.getString("husername"));
        message.addBody(new TextMessageBody(text));
        message.setAttribute("sender_id", friend.getString("id"));
        message.setAttribute("sender_husername", friend.getString("husername"));
        message.setAttribute("sender_real_name", friend.getString("real_name"));
        if (shareType != null) {
            message.setAttribute("attribute1", "1");
            message.setAttribute("attribute2", title);
            message.setAttribute("attribute3", title);
            message.setAttribute("attribute4", url);
            message.setAttribute("shareType", shareType);
            message.setAttribute("shareUrl", url);
        }
        EMChatManager.getInstance().sendMessage(message, null);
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

    /**
     * Builds a fresh row view for the position, without a recycled view, and returns its text
     * field.
     */
    private static TextView text(ListView list, int row) {
        return (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_chatcontent);
    }

    /**
     * Posts the login form and returns its info object; mobile and password are placed in the form
     * as given.
     */
    static JSONObject login(String mobile, String password) throws Exception {
        return JSON.parseObject(post("command=rapi.public.login&mobile=" + mobile + "&password=" + password)).getJSONObject("info");
    }

    /**
     * Appends the account's session to the form; any non-zero statusCode fails the test with the
     * whole answer.
     */
    static JSONObject api(JSONObject account, String form) throws Exception {
        JSONObject answer = JSON.parseObject(post(form + "&session=" + account.getString("session")));
        if (answer.getIntValue("statusCode") != 0) {
            throw new AssertionError(answer);
        }
        return answer;
    }
}
