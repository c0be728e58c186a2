package com.obmelio.managersclub;

import static com.obmelio.managersclub.FriendsJ13Test.listText;
import static com.obmelio.managersclub.FriendsJ13Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.widget.sui.SuiHead;

import org.junit.Test;

import apistub.ApiServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12: groups. */
public class GroupsJ12Test extends AppTestBase {

    @Test
    public void groups() throws Exception {
        registerAccount("13600000001", "pw1111", "张三");
        registerAccount("13600000002", "pw2222", "李四");
        registerAccount("13600000003", "pw3333", "王五");
        JSONObject me = ChatJ11Test.login("13600000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13600000002", "pw2222");
        JSONObject wang = ChatJ11Test.login("13600000003", "pw3333");
        for (JSONObject friend : new JSONObject[]{li, wang}) {
            ChatJ11Test.api(friend, "command=rapi.group.adduser&userid=" + me.getString("id"));
            ChatJ11Test.api(me, "command=rapi.book.agreefriend&userid=" + friend.getString("id"));
        }

        for (int i = 1; i <= 3; i++) {
            ApiServer.setUserStatus("1360000000" + i, "2");
        }
        Activity main = signIn("13600000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();
        click(((SuiHead) renmai.findViewById(R.id.main_activity_head)).getRightImageView());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.qz_create_group));
        Activity create = next(main);
        ListView friends = (ListView) create.findViewById(R.id.create_group_xlistview);
        row(friends, "王五");
        tap(friends, "李四");
        tap(friends, "王五");
        click(((SuiHead) create.findViewById(R.id.create_group_activity_head)).getRightImageView());
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Activity settings = next(create);
        FriendsJ13Test.shows(settings, "3人");
        System.out.println("SCREEN settings\n" + screenText(settings));
    }

    /** Taps the list's row that shows the text. */
    static void tap(ListView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (screenText(v).contains(text)) {
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in:\n" + listText(list));
    }
}
