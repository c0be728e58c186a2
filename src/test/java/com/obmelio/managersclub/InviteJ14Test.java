/*
 * Registers two accounts, and sets the first account's status to "2" on the stub API server before
 * login. The PhoneBook provider is installed under the contacts authority so the app reads three
 * fixed people. From the contacts tab, the upload button sends the book, and the API's mobile list
 * is checked. The header button then opens the invite page, where the link built from the
 * invitation code is checked and copied by long press. The SMS page lists the people, two are
 * picked, and the share recorded in Platform.SHARED is checked.
 */
package com.obmelio.managersclub;

import static com.obmelio.managersclub.FriendsJ13Test.listText;
import static com.obmelio.managersclub.FriendsJ13Test.row;
import static com.obmelio.managersclub.GroupsJ12Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import apistub.ApiServer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.system.text.ShortMessage;

/**
 * J14: the phone's address book uploaded from the contacts tab; the invite page shows my invite
 * link with my invite code (a long press copies it), and two of the uploaded people are picked and
 * invited by SMS.
 */
public class InviteJ14Test extends AppTestBase {

    @Test
    public void uploadPhoneBookThenInviteTwoBySms() throws Exception {
        registerAccount("13500000001", "pw1111", "张三");
        registerAccount("13500000002", "pw2222", "李四");
        ApiServer.setUserStatus("13500000001", "2");
        // The provider must be registered before the upload button is clicked, because the app
        // reads contacts through it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        JSONObject me = ChatJ11Test.login("13500000001", "pw1111");

        Activity main = signIn("13500000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();
        click(renmai.findViewById(R.id.daoru_button));
        // The upload button is hidden when the upload finishes, so the test polls for GONE before
        // querying the API.
        waitFor(() -> renmai.findViewById(R.id.daoru_button).getVisibility() == View.GONE);
        JSONArray uploaded = ChatJ11Test.api(me, "command=rapi.book.getMobileList").getJSONArray("list");
        assertEquals(3, uploaded.size());
        // The book stores this number as "135 0000 0002", and the uploaded value has no spaces, so
        // spaces must be removed. A person who is not a member has an empty uid.
        assertEquals("13500000002", person("李四", uploaded).getString("mobile"));
        assertEquals("", person("王小明", uploaded).getString("uid"));

        click(renmai.findViewById(R.id.main_activity_head).findViewById(R.id.sui_head_left_parent));
        Activity first = next(main);
        // Built from the invitationCode in the login response, so the page must show that code
        // inside this pattern.
        String link = "http://app.xinghui.example/register_" + me.getString("invitationCode") + ".html";
        assertEquals(link, ((TextView) first.findViewById(R.id.invite_friend_invite_link)).getText().toString());
        first.findViewById(R.id.invite_friend_invite_link).performLongClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(link, ((ClipboardManager) first.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        click(first.findViewById(R.id.invite_short_msg));
        Activity second = next(first);
        ListView list = (ListView) second.findViewById(R.id.invite_friend_list);
        row(list, "王小明");
        // (?s) lets . match line breaks. The pattern requires the order 陈静, 李四, 王小明, which differs
        // from the provider's id order 1, 2, 3.
        assertTrue(listText(list).matches("(?s).*陈静\n13833334444\n.*李四\n13500000002\n.*王小明\n13911112222\n.*"));
        // The invite button stays disabled until someone is picked.
        assertFalse(second.findViewById(R.id.begin_invite_btn).isEnabled());
        tap(list, "王小明");
        tap(list, "陈静");
        assertTrue(screenText(second).startsWith("返回\n短信邀请\n合计2人\n"));
        // The list size is taken first, so the share added by the click is read at exactly that
        // index.
        int before = Platform.SHARED.size();
        click(second.findViewById(R.id.begin_invite_btn));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        HashMap<String, Object> sms = Platform.SHARED.get(before);
        assertEquals(ShortMessage.NAME, sms.get("platform"));
        // The numbers are joined by ";" in list order, so 陈静's number comes first even though 王小明
        // was tapped first.
        assertEquals("13833334444;13911112222", sms.get("address"));
        assertTrue((String) sms.get("text"), ((String) sms.get("text")).startsWith("我是张三，快来和我一起加入"));
    }

    /**
     * Returns the first entry whose real_name equals name. If none does, it throws AssertionError
     * with the whole list.
     */
    private static JSONObject person(String name, JSONArray people) {
        for (int i = 0; i < people.size(); i++) {
            if (name.equals(people.getJSONObject(i).getString("real_name"))) {
                return people.getJSONObject(i);
            }
        }
        throw new AssertionError(name + " not in " + people);
    }

    /** The phone's address book: three people, one of them (李四) already a member. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row is id, display name and number; the first number contains spaces on purpose.
         */
        private static final String[][] PEOPLE = {{"1", "李四", "135 0000 0002"}, {"2", "王小明", "13911112222"}, {"3", "陈静", "13833334444"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (String[] p : PEOPLE) {
                    c.addRow(new Object[]{p[0], p[1]});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] p : PEOPLE) {
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + p[0]).equals(selection)) {
                    c.addRow(new Object[]{p[2]});
                }
            }
            return c;
        }

        /**
         * getType and the write methods return null or zero, so only queries are served.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
