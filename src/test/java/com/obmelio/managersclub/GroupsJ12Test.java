/*
 * Runs a long group scenario for one signed-in user. Five accounts are registered and logged in
 * through ChatJ11Test helpers, two become the user's friends, another creates and names a group,
 * and a fourth publishes a post, all before the UI is opened. The UI steps then create, rename and
 * describe a group, mention a member in its chat, accept a join request, find and join the other
 * group and leave it again, search from the chats tab, and report the post. Screens started for a
 * result are closed with back, and rows are located by their text through tap and FriendsJ13Test's
 * row and listText.
 */
package com.obmelio.managersclub;

import static com.obmelio.managersclub.FriendsJ13Test.listText;
import static com.obmelio.managersclub.FriendsJ13Test.row;
import static com.obmelio.managersclub.FriendsJ13Test.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * J12: a group created with two friends, renamed and described, its members listed, a member
 * @-mentioned in its chat, a stranger's request to join accepted in notices; another group found by
 * search and joined, both in my groups, that one left again; my group found from the chats tab's
 * search; a post reported.
 */
public class GroupsJ12Test extends AppTestBase {

    @Test
    public void createSetUpMentionAcceptSearchJoinQuitAndReport() throws Exception {
        registerAccount("13600000001", "pw1111", "张三");
        registerAccount("13600000002", "pw2222", "李四");
        registerAccount("13600000003", "pw3333", "王五");
        registerAccount("13600000004", "pw4444", "赵六");
        registerAccount("13600000005", "pw5555", "钱七");
        JSONObject me = ChatJ11Test.login("13600000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13600000002", "pw2222");
        JSONObject wang = ChatJ11Test.login("13600000003", "pw3333");
        JSONObject zhao = ChatJ11Test.login("13600000004", "pw4444");
        JSONObject qian = ChatJ11Test.login("13600000005", "pw5555");
        // Each friend sends a request to 张三 and 张三 agrees, so 李四 and 王五 are the two friends the
        // create screen lists.
        for (JSONObject friend : new JSONObject[]{li, wang}) {
            ChatJ11Test.api(friend, "command=rapi.group.adduser&userid=" + me.getString("id"));
            ChatJ11Test.api(me, "command=rapi.book.agreefriend&userid=" + friend.getString("id"));
        }
        // 钱七's new group id is kept as readers, then renamed with modifytype=1 so a search for 读书
        // can find it.
        String readers = ChatJ11Test.api(qian, "command=rapi.group.creatgroup").getString("id");
        ChatJ11Test.api(qian, "command=rapi.book.groupnamemodify&modifytype=1&gid=" + readers + "&name=" + URLEncoder.encode("周末读书会", "UTF-8"));
        ChatJ11Test.api(zhao, "command=rapi.square.messagePub&content=" + URLEncoder.encode("低价代开发票，联系我", "UTF-8"));
        // Builds mobiles 13600000001 to 13600000005 from the loop index and sets each one's user
        // status to "2" at the server.
        for (int i = 1; i <= 5; i++) {
            ApiServer.setUserStatus("1360000000" + i, "2");
        }

        Activity main = signIn("13600000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        // The contacts fragment's view stays in place while other screens open, so its entries are
        // clicked again later.
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();

        // create with 李四 and 王五, then name and describe it on the settings screen it opens
        click(((SuiHead) renmai.findViewById(R.id.main_activity_head)).getRightImageView());
        // The plus opens a popup window, and this same content view is clicked again in the search
        // step after the plus is tapped a second time.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.qz_create_group));
        Activity create = next(main);
        ListView friends = (ListView) create.findViewById(R.id.create_group_xlistview);
        // Waits until the friend list has loaded before the two rows are tapped.
        row(friends, "王五");
        tap(friends, "李四");
        tap(friends, "王五");
        click(((SuiHead) create.findViewById(R.id.create_group_activity_head)).getRightImageView());
        // The settings screen starts only once the server has created the group.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Activity settings = next(create);
        // "3人" counts 张三 along with the two friends picked.
        shows(settings, "3人");
        assertTrue(screenText(settings).contains("张三、李四、王五"));

        click(settings.findViewById(R.id.group_setting_activity_name_set_lay));
        Activity rename = next(settings);
        ((EditText) rename.findViewById(R.id.group_set_name_activity_edit)).setText("周末车友会");
        click(((SuiHead) rename.findViewById(R.id.group_set_name_activity_head)).getRightImageView());
        waitFor(rename::isFinishing);
        // Handing the rename result back lets settings show the new name, which the assertion
        // after the description step relies on.
        back(settings, rename);
        click(settings.findViewById(R.id.qz_info));
        Activity desc = next(settings);
        ((EditText) desc.findViewById(R.id.group_set_desc_activity_edit)).setText("每周六早上八点出发");
        click(((SuiHead) desc.findViewById(R.id.group_set_desc_activity_head)).getRightImageView());
        waitFor(desc::isFinishing);
        back(settings, desc);
        assertTrue(screenText(settings).contains("圈子名称\n周末车友会\n") && screenText(settings).contains("圈子介绍\n每周六早上八点出发\n"));
        // 李四's first group is taken to be the new one, and its name and description are read back
        // from the server.
        JSONObject cars = ChatJ11Test.api(li, "command=rapi.book.getmygroup").getJSONArray("list").getJSONObject(0);
        assertEquals("周末车友会", cars.getString("name"));
        assertEquals("每周六早上八点出发", cars.getString("description"));

        click(settings.findViewById(R.id.group_setting_activity_gridview_title));
        Activity members = next(settings);
        String memberRows = listText((ListView) members.findViewById(R.id.list));
        // (?s) lets . match line breaks, so the regex checks the order of the owner label, 张三, 李四
        // and 王五 across rows.
        assertTrue(memberRows, memberRows.matches("(?s).*圈主.*张三.*李四.*王五.*"));
        members.finish();

        // the group's chat: typing @ opens the member picker, 李四 is mentioned
        click(((SuiHead) settings.findViewById(R.id.group_setting_activity_head)).getRightImageView());
        Activity chat = next(settings);
        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        // Typing "@" alone is enough to start the member picker, which next(chat) takes.
        input.setText("@");
        Activity at = next(chat);
        ListView atList = (ListView) at.findViewById(R.id.at_somebody_xlistview);
        row(atList, "王五");
        // The picker lists the other members but not the current user.
        assertFalse(listText(atList).contains("张三"));
        tap(atList, "李四");
        // The picked member comes back as a result, which puts "@李四 " in the input, so appending
        // gives "@李四 周六见".
        back(chat, at);
        input.append("周六见");
        click(chat.findViewById(R.id.btn_send));
        // The group's conversation is keyed by its hgroupid, not by its id.
        EMMessage sent = EMChatManager.getInstance().getConversation(cars.getString("hgroupid")).getLastMessage();
        assertEquals("@李四 周六见", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        chat.finish();
        settings.finish();

        // 赵六 asks to join: accepted in notices
        ChatJ11Test.api(zhao, "command=rapi.book.applyaddgroup&gid=" + cars.getString("id") + "&msg=" + URLEncoder.encode("我也想加入", "UTF-8"));
        click(renmai.findViewById(R.id.fragment_renmai_apply_and_notice_parent));
        Activity notices = next(main);
        ListView noticeList = (ListView) notices.findViewById(R.id.txl_notice_xlistview);
        assertTrue(screenText(row(noticeList, "周末车友会")).contains("我也想加入"));
        click(row(noticeList, "周末车友会").findViewById(R.id.txl_notice_list_item_agree_bt));
        waitFor(() -> screenText(row(noticeList, "周末车友会")).contains("已接受"));
        notices.finish();

        // search 读书, open the group's detail, ask to join; 钱七 agrees
        click(((SuiHead) renmai.findViewById(R.id.main_activity_head)).getRightImageView());
        click(popup.findViewById(R.id.tv_search_group));
        Activity search = next(main);
        ListView groups = (ListView) search.findViewById(R.id.search_group_result_xlistview);
        // Before the search the list shows the user's own group; after searching for 读书 that row
        // must disappear.
        row(groups, "周末车友会");
        ((SuiHead) search.findViewById(R.id.search_group_result_activity_head)).getSearchEditor().setText("读书");
        click(search.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> !listText(groups).contains("周末车友会"));
        row(groups, "周末读书会");
        tap(groups, "周末读书会");
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity detail = next(search);
        // The detail shows the name, a member count of 1 and the owner 钱七.
        assertTrue(screenText(detail), screenText(detail).contains("周末读书会\n1\n钱七\n"));
        click(detail.findViewById(R.id.group_detail_bottom_bt));
        waitFor(() -> "申请加入该群成功, 请等待群主同意".equals(ShadowToast.getTextOfLatestToast()));
        // 钱七's first notice is 张三's request, and setnotice with status=1 and its fvid accepts it.
        JSONObject request = ChatJ11Test.api(qian, "command=rapi.book.notice").getJSONArray("list").getJSONObject(0);
        assertEquals("张三", request.getString("real_name"));
        ChatJ11Test.api(qian, "command=rapi.book.setnotice&status=1&fvid=" + request.getString("fvid"));

        click(renmai.findViewById(R.id.fragment_renmai_circle_parent));
        Activity mine = next(main);
        ListView myGroups = (ListView) mine.findViewById(R.id.tongxunlu_mygroup_xlistview);
        // The counts follow the earlier steps: 2 after 钱七 accepted, and 4 for 周末车友会 after 赵六
        // joined.
        row(myGroups, "周末读书会 (2)");
        assertTrue(listText(myGroups).contains("周末车友会 (4)"));

        // leave 周末读书会 from its chat's settings
        tap(myGroups, "周末读书会");
        Activity readersChat = next(mine);
        click(((SuiHead) readersChat.findViewById(R.id.chat_activity_head)).getRightImageView());
        Activity readersSettings = next(readersChat);
        shows(readersSettings, "2人");
        click(readersSettings.findViewById(R.id.group_setting_activity_exit_bt));
        waitFor(readersSettings::isFinishing);
        // Results go back through settings to chat and then to the group list, so the list reloads
        // without the group just left.
        back(readersChat, readersSettings);
        back(mine, readersChat);
        assertFalse(listText(myGroups).contains("周末读书会"));
        JSONArray left = ChatJ11Test.api(me, "command=rapi.book.getmygroup").getJSONArray("list");
        // Only 周末车友会 is left at the server.
        assertEquals(1, left.size());
        mine.finish();

        // the chats tab's search finds my group by what was typed
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        EditText query = (EditText) ((RhdMainActivity) main).getVisibleFragment().getView().findViewById(R.id.quanzi_fragment_query);
        query.setText("车友");
        // Sends IME_ACTION_SEARCH as the keyboard's search key would, which starts the results
        // screen.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = next(main);
        ListView hits = (ListView) found.findViewById(R.id.search_group_result_xlistview);
        row(hits, "周末车友会");
        assertTrue(listText(hits).contains("每周六早上八点出发"));
        found.finish();

        // report a post from its detail
        click(main.findViewById(R.id.sui_bottom_quanzi_lay));
        ListView square = (ListView) main.findViewById(R.id.piazza_list);
        row(square, "低价代开发票");
        tap(square, "低价代开发票");
        Activity post = next(main);
        shows(post, "低价代开发票");
        // The lookup is scoped to the detail's head, so it clicks that head's right text.
        click(post.findViewById(R.id.activity_message_detail_head).findViewById(R.id.sui_head_right_txt));
        Activity report = next(post);
        // A reason is chosen first, then the head's right image submits the report.
        click(report.findViewById(R.id.report_fraud_lay));
        click(((SuiHead) report.findViewById(R.id.search_friend_report_activity_head)).getRightImageView());
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    static void back(Activity to, Activity finished) {
        // Robolectric does not deliver activity results by itself, so the finished screen's code
        // and intent are passed on and the main looper is idled so the caller handles them.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row that shows the text, once the list has loaded it. */
    static void tap(ListView list, String text) throws Exception {
        // Waits for the text first, because the rows load asynchronously.
        waitFor(() -> listText(list).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (screenText(v).contains(text)) {
                // Unlike clickRow, the adapter's own item id is passed, and i already counts
                // header views since it runs over the whole adapter.
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message includes every row's text, which shows what the list held instead.
        throw new AssertionError("no row with " + text + " in:\n" + listText(list));
    }
}
