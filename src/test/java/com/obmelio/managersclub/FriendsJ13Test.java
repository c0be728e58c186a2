package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * J13: two requests answered in notices (one accepted once a failed try is tapped again, one
 * ignored), the new friend in the contacts list (with the phone-book tie that holds), a friend's
 * friend in the second degree, that person found by name, seen on the user page with the common
 * friend, sent a request with a greeting; then a friend deleted from the contacts list.
 */
public class FriendsJ13Test extends AppTestBase {

    @Test
    public void requestsContactsSecondDegreeSearchAddAndDelete() throws Exception {
        registerAccount("13700000001", "pw1111", "张三");
        registerAccount("13700000002", "pw2222", "李四");
        registerAccount("13700000003", "pw3333", "王五");
        registerAccount("13700000004", "pw4444", "赵六");
        JSONObject me = ChatJ11Test.login("13700000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13700000002", "pw2222");
        JSONObject wang = ChatJ11Test.login("13700000003", "pw3333");
        JSONObject zhao = ChatJ11Test.login("13700000004", "pw4444");
        ChatJ11Test.api(li, "command=rapi.group.adduser&userid=" + zhao.getString("id"));
        ChatJ11Test.api(zhao, "command=rapi.book.agreefriend&userid=" + li.getString("id"));
        ChatJ11Test.api(li, "command=rapi.group.adduser&userid=" + me.getString("id") + "&msg=" + URLEncoder.encode("我是李四", "UTF-8"));
        ChatJ11Test.api(wang, "command=rapi.group.adduser&userid=" + me.getString("id") + "&msg=" + URLEncoder.encode("我是王五", "UTF-8"));
        ChatJ11Test.api(li, "command=rapi.book.bookimport&info=" + URLEncoder.encode("[{\"mobile\":\"13700000001\",\"name\":\"张三\"}]", "UTF-8"));
        for (int i = 1; i <= 4; i++) {
            ApiServer.setUserStatus("1370000000" + i, "2");
        }
        Activity main = signIn("13700000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();

        // no friend yet: the second degree is an empty list that says so
        click(renmai.findViewById(R.id.fragment_renmai_second_degree_renmai_parent));
        Activity none = next(main);
        shows(none, "没有更多了");
        none.finish();

        // notices: 李四 passed, 王五 ignored from the row's swipe menu
        click(renmai.findViewById(R.id.fragment_renmai_apply_and_notice_parent));
        Activity notices = next(main);
        ListView noticeList = (ListView) notices.findViewById(R.id.txl_notice_xlistview);
        assertTrue(screenText(row(noticeList, "李四")).contains("我是李四"));
        // a pass that fails can be tapped again
        String api = RhdApiClient.getApiUrl();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            RhdApiClient.setApiUrl("http://127.0.0.1:" + closed.getLocalPort() + "/interface/api.php");
        }
        click(row(noticeList, "李四").findViewById(R.id.txl_notice_list_item_agree_bt));
        waitFor(() -> "无网络链接".equals(ShadowToast.getTextOfLatestToast()));
        RhdApiClient.setApiUrl(api);
        click(row(noticeList, "李四").findViewById(R.id.txl_notice_list_item_agree_bt));
        waitFor(() -> screenText(row(noticeList, "李四")).contains("已通过"));
        click(menuItem(row(noticeList, "王五"), 0));
        waitFor(() -> screenText(row(noticeList, "王五")).contains("已忽略"));
        notices.finish();

        click(renmai.findViewById(R.id.fragment_renmai_one_degree_renmai_parent));
        Activity contacts = next(main);
        ListView contactList = (ListView) contacts.findViewById(R.id.list);
        String liRow = screenText(row(contactList, "李四"));  // my number is in 李四's phone book, his is not in mine
        assertTrue(liRow, liRow.contains("您是他的通讯录联系人") && !liRow.contains("他是您的通讯录联系人"));
        assertFalse(listText(contactList).contains("王五"));

        click(renmai.findViewById(R.id.fragment_renmai_second_degree_renmai_parent));
        Activity second = next(main);
        assertTrue(screenText(row((ListView) second.findViewById(R.id.renmai_xlistview), "赵六")).contains("1个共同好友"));

        // the head's plus: find a friend by name, open the page, see the common friend, add with a greeting
        click(((SuiHead) renmai.findViewById(R.id.main_activity_head)).getRightImageView());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_invite_friend));
        Activity search = next(main);
        ((SuiHead) search.findViewById(R.id.invite_activity_head)).getSearchEditor().setText("赵六");
        click(search.findViewById(R.id.sui_head_right_txt));
        Activity found = next(search);
        click(row((ListView) found.findViewById(R.id.search_friend_result_xlistview), "赵六").findViewById(R.id.search_friend_result_item));
        Activity page = next(found);
        waitFor(() -> screenText(page).contains("李四"));
        assertTrue(screenText(page).contains("赵六\n"));
        click(page.findViewById(R.id.user_info_friends_title));
        Activity common = next(page);
        row((ListView) common.findViewById(R.id.common_friends_activity_xlistview), "李四");
        click(page.findViewById(R.id.user_info_action_btn));
        Activity add = next(page);
        assertEquals("你好，我是张三,交个朋友吧~", ((EditText) add.findViewById(R.id.add_friend_activity_edit)).getText().toString());
        ((EditText) add.findViewById(R.id.add_friend_activity_edit)).setText("你好赵六，我是张三");
        click(((SuiHead) add.findViewById(R.id.add_friend_activity_head)).getRightImageView());
        waitFor(add::isFinishing);
        JSONArray zhaoNotices = ChatJ11Test.api(zhao, "command=rapi.book.notice").getJSONArray("list");
        assertEquals("张三", zhaoNotices.getJSONObject(0).getString("real_name"));
        assertEquals("你好赵六，我是张三", zhaoNotices.getJSONObject(0).getString("msg"));

        // delete 李四 from the contacts list's swipe menu
        click(menuItem(row(contactList, "李四"), 0));
        waitFor(() -> !listText(contactList).contains("李四"));
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ChatJ11Test.api(me, "command=rapi.book.friendlist").toJSONString().contains(li.getString("husername")));
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) throws Exception {
        try {
            waitFor(() -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " does not show " + text + ":\n" + screenText(activity));
        }
    }

    /** The item of a swipe-menu row's menu, as the user taps it once the row is swiped open. */
    static View menuItem(View swipeRow, int index) {
        return ((ViewGroup) ((ViewGroup) swipeRow).getChildAt(1)).getChildAt(index);
    }

    /** The texts of all the list's rows, as its adapter builds them. */
    static String listText(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(screenText(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Waits for the row of the list (as its adapter builds it) that shows the text, and answers it. */
    static View row(ListView list, String text) throws Exception {
        try {
            waitFor(() -> listText(list).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no row with " + text + " in:\n" + listText(list));
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (screenText(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row with " + text);
    }
}
