/*
 * Sets up through the API first: 张三 and 李四 as friends, 孙八 with friend requests turned off, and a
 * group of 张三 and 李四. It then opens each form from the popup under the contacts tab's head and
 * submits bad input. Each step checks the toast, and afterwards checks that the server's state did
 * not change. The popup's content view is captured once and reused for the friend search, the
 * group search and group creation. The rename step is reached through the group list, its chat and
 * its settings.
 */
package com.obmelio.managersclub;

import static com.obmelio.managersclub.FriendsJ13Test.row;
import static com.obmelio.managersclub.FriendsJ13Test.shows;
import static com.obmelio.managersclub.GroupsJ12Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * The social forms' own checks, each showing the app's message and sending nothing: an empty name to
 * search, an empty group search, a group with nobody picked, a group name empty or over ten
 * characters; and the server's refusal of a friend request shown as it says.
 */
public class SocialFormsTest extends AppTestBase {

    @Test
    public void formsRefuseBadInputAndShowTheServersRefusal() throws Exception {
        registerAccount("13300000001", "pw1111", "张三");
        registerAccount("13300000002", "pw2222", "李四");
        registerAccount("13300000003", "pw3333", "孙八");
        JSONObject me = ChatJ11Test.login("13300000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13300000002", "pw2222");
        JSONObject sun = ChatJ11Test.login("13300000003", "pw3333");
        ChatJ11Test.api(li, "command=rapi.group.adduser&userid=" + me.getString("id"));
        ChatJ11Test.api(me, "command=rapi.book.agreefriend&userid=" + li.getString("id"));
        // allow_add_friend=0 makes the server refuse any request to 孙八.
        ChatJ11Test.api(sun, "command=rapi.usercenter.setallow&allow_add_friend=0");
        JSONObject group = ChatJ11Test.api(me, "command=rapi.group.creatgroup&members="
                + URLEncoder.encode(new JSONArray().fluentAdd(new JSONObject().fluentPut("uid", li.getString("id"))).toJSONString(), "UTF-8"));
        for (int i = 1; i <= 3; i++) {
            ApiServer.setUserStatus("1330000000" + i, "2");
        }

        Activity main = signIn("13300000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();
        SuiHead renmaiHead = (SuiHead) renmai.findViewById(R.id.main_activity_head);
        click(renmaiHead.getRightImageView());
        // The popup opened by the head's right image is taken as the application's latest popup
        // window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // friend search: nothing typed
        click(popup.findViewById(R.id.tv_invite_friend));
        Activity search = next(main);
        click(search.findViewById(R.id.sui_head_right_txt));
        assertEquals(search.getString(R.string.please_enter_a_username), ShadowToast.getTextOfLatestToast());
        // No started activity shows the empty search went nowhere.
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // 孙八 takes no friend requests: the server's word is shown and the screen closes
        ((SuiHead) search.findViewById(R.id.invite_activity_head)).getSearchEditor().setText("孙八");
        click(search.findViewById(R.id.sui_head_right_txt));
        Activity found = next(search);
        click(row((ListView) found.findViewById(R.id.search_friend_result_xlistview), "孙八").findViewById(R.id.search_friend_result_item));
        Activity page = next(found);
        // The page must show 孙八 followed by a line break.
        shows(page, "孙八\n");
        click(page.findViewById(R.id.user_info_action_btn));
        Activity add = next(page);
        click(((SuiHead) add.findViewById(R.id.add_friend_activity_head)).getRightImageView());
        waitFor(add::isFinishing);
        assertEquals("对方不允许添加好友", ShadowToast.getTextOfLatestToast());
        // The screen closes with -1, which is Activity.RESULT_OK, even though the server refused.
        assertEquals(-1, shadowOf(add).getResultCode());
        // 孙八's notice list is empty, so no request was stored.
        assertEquals("[]", ChatJ11Test.api(sun, "command=rapi.book.notice").getJSONArray("list").toJSONString());

        // group search: nothing typed
        click(popup.findViewById(R.id.tv_search_group));
        Activity groupSearch = next(main);
        click(groupSearch.findViewById(R.id.sui_head_right_txt));
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());

        // a group with nobody picked
        click(popup.findViewById(R.id.qz_create_group));
        Activity create = next(main);
        // Waits for 李四 to be listed but leaves him unpicked.
        row((ListView) create.findViewById(R.id.create_group_xlistview), "李四");
        click(((SuiHead) create.findViewById(R.id.create_group_activity_head)).getRightImageView());
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        // The server still lists only the one group created through the API.
        assertEquals(1, ChatJ11Test.api(me, "command=rapi.book.getmygroup").getJSONArray("list").size());

        // the group's name: empty, then eleven characters
        click(renmai.findViewById(R.id.fragment_renmai_circle_parent));
        Activity mine = next(main);
        // The group is listed under its members' names joined by 、.
        tap((ListView) mine.findViewById(R.id.tongxunlu_mygroup_xlistview), "张三、李四");
        Activity chat = next(mine);
        click(((SuiHead) chat.findViewById(R.id.chat_activity_head)).getRightImageView());
        Activity settings = next(chat);
        // The settings must show the two members before the name is edited.
        shows(settings, "2人");
        click(settings.findViewById(R.id.group_setting_activity_name_set_lay));
        Activity rename = next(settings);
        EditText name = (EditText) rename.findViewById(R.id.group_set_name_activity_edit);
        SuiHead renameHead = (SuiHead) rename.findViewById(R.id.group_set_name_activity_head);
        name.setText("");
        click(renameHead.getRightImageView());
        assertEquals("请输入群组名字", ShadowToast.getTextOfLatestToast());
        // 华东区汽车经销商总经理 has eleven characters, one over the limit of ten.
        name.setText("华东区汽车经销商总经理");
        click(renameHead.getRightImageView());
        assertEquals("群组名字请限制在10个字以内", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        // The name on the server still equals the one returned when the group was created.
        assertEquals(group.getString("name"), ChatJ11Test.api(me, "command=rapi.book.getmygroup").getJSONArray("list").getJSONObject(0).getString("name"));
    }
}
