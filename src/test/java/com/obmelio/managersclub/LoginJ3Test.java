/*
 * Drives one account through a sign-in, a log-out from the settings screen and a second sign-in,
 * checking after each step that the app session and the chat client agree on who is logged in. The
 * chat user name read from the session after the first sign-in is the reference value. It must be
 * non-empty and equal the chat client's current user. It must be cleared by the log-out. It must
 * come back unchanged after the second login, which starts from the login screen prefilled with
 * the stored mobile number.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;

import org.junit.Test;

/** J3: log in to the app and the chat account, log out from the settings, and log in again. */
public class LoginJ3Test extends AppTestBase {

    @Test
    public void logsInToAppAndChatThenLogsOutAndInAgain() throws Exception {
        registerAccount("13922220001", "pw3001", "孙八");
        Activity main = signIn("13922220001", "pw3001");
        assertTrue(main instanceof RhdMainActivity);
        String chatUser = UserSessionManager.getInstance().getLoginAccount().getHusername();
        assertTrue(chatUser.length() > 0);
        assertEquals(chatUser, EMChatManager.getInstance().getCurrentUser());

        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(main.findViewById(R.id.wode_setting_parent));
        Activity setting = next(main);
        click(setting.findViewById(R.id.setting_exit_btn));
        // The exit button starts the login screen asynchronously, so the test waits until the
        // settings activity has queued a started intent before taking it with next.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Activity login = next(setting);
        assertTrue(login instanceof RhdLoginActivity);
        assertNull(EMChatManager.getInstance().getCurrentUser());

        // the saved account is filled in; the user logs in again
        assertEquals("13922220001", ((EditText) login.findViewById(R.id.username)).getText().toString());
        // Only the password field's masking is checked; nothing is typed before the login tap, so
        // the second sign-in relies on the values the screen was opened with.
        assertTrue(((EditText) login.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof RhdMainActivity);
        assertEquals(chatUser, EMChatManager.getInstance().getCurrentUser());
    }
}
