/*
 * Registers two accounts and signs in as the first, then walks the bottom tabs, asserting which
 * fragment each shows and the name and empty position on the personal tab. Chat messages are then
 * injected as if the second account had sent them, using that account's userinfo fetched over the
 * API, and the unread badge must show their count. Finally a connection-conflict disconnect is
 * delivered. The app must show its dialog and clear the chat user, and on confirm it must start
 * the login screen and finish the main screen.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.rhdui.fragment.RhdPiazzaFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdQuanziFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdRenmaiFragment;
import com.obmelio.managersclub.rhdui.fragment.RhdWodeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J5: the main screen's four tabs, the unread badge that follows arriving chat messages, and the
 * log-out when the same account logs in on another device.
 */
public class MainScreenJ5Test extends AppTestBase {

    @Test
    public void tabsBadgeAndConflictLogOut() throws Exception {
        registerAccount("13955550001", "pw5001", "褚一");
        registerAccount("13955550002", "pw5002", "卫二");
        // The second account's userinfo is read through its own API session; arrives later takes
        // the husername, id and real_name fields from this object.
        JSONObject other = JSON.parseObject(apiAs("13955550002", "pw5002", "command=rapi.usercenter.myresume")).getJSONObject("userinfo");
        RhdMainActivity main = (RhdMainActivity) signIn("13955550001", "pw5001");

        assertTrue(main.getVisibleFragment() instanceof RhdPiazzaFragment);
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        assertTrue(main.getVisibleFragment() instanceof RhdRenmaiFragment);
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        assertTrue(main.getVisibleFragment() instanceof RhdWodeFragment);
        assertEquals("褚一", ((TextView) main.findViewById(R.id.wode_name)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.wode_position)).getText().toString());
        click(main.findViewById(R.id.sui_bottom_fuwu_lay));
        assertTrue(main.getVisibleFragment() instanceof RhdQuanziFragment);

        TextView badge = (TextView) main.findViewById(R.id.unread_msg_number1);
        // The badge is looked up from the whole activity, so this check pins it to the service
        // tab's layout.
        assertSame(main.findViewById(R.id.sui_bottom_fuwu_lay), badge.getParent());
        assertTrue(badge.getVisibility() != View.VISIBLE);
        arrives(other, "明天见");
        arrives(other, "带上方案");
        // Delivery is asynchronous, so the count is asserted only once the badge turns visible;
        // two delivered messages give the text 2.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // Tab ids and fragment classes are paired as asserted here, not by their names: this tab
        // shows the piazza fragment.
        click(main.findViewById(R.id.sui_bottom_quanzi_lay));
        assertTrue(main.getVisibleFragment() instanceof RhdPiazzaFragment);

        EMChatManager.deliverDisconnected(EMChatManager.CONNECTION_CONFLICT);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("同一帐号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity login = next(main);
        assertTrue(login instanceof RhdLoginActivity);
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a received text message from the given userinfo and hands it to the chat client's
     * delivery hook. The from field holds the chat user name, and the sender_* attributes carry
     * the sender's id, chat name and real name on the message itself.
     */
    private static void arrives(JSONObject from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from.getString("husername"));
        message.addBody(new TextMessageBody(text));
        message.setAttribute("sender_id", from.getString("id"));
        message.setAttribute("sender_husername", from.getString("husername"));
        message.setAttribute("sender_real_name", from.getString("real_name"));
        EMChatManager.deliverMessage(message);
    }
}
