/*
 * Walks a first registration from the home screen. registerScreen reaches the form through the
 * log-in screen's header link, and fill types name, phone and password. The SMS code is read back
 * from the stub server once the code request has reached it. After registering, five things must
 * agree on the new user: the main screen, the toast, the session's account, the chat log-in and
 * the server's resume.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J2: a new user registers from the log-in screen's 注册 with phone, SMS code and password and lands on the main screen. */
public class RegisterJ2Test extends AppTestBase {

    @Test
    public void registersWithSmsCodeAndOpensMainScreen() throws Exception {
        Activity register = registerScreen();
        fill(register, "赵六", "13911112222", "pw2468");
        EditText password = (EditText) register.findViewById(R.id.password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The show-password button drops the masking method; the assertions before and after pin
        // both states.
        click(register.findViewById(R.id.register_activity_showpass_bt));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(register.findViewById(R.id.get_verify_code_bt));
        // The code request completes asynchronously, so the test polls the stub until it has
        // recorded a code for this number.
        waitFor(() -> ApiServer.smsCode("13911112222") != null);
        ((EditText) register.findViewById(R.id.verify_code_edit)).setText(ApiServer.smsCode("13911112222"));
        click(register.findViewById(R.id.register_activity_reg_bt));
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        assertTrue(next(register) instanceof RhdMainActivity);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
        assertEquals("赵六", account.getReal_name());
        // The chat client's current user must be the account's chat user name, so a completed
        // registration leaves chat logged in as well.
        assertEquals(account.getHusername(), EMChatManager.getInstance().getCurrentUser());
        assertTrue(apiAs("13911112222", "pw2468", "command=rapi.usercenter.myresume").contains("赵六"));
    }

    static Activity registerScreen() throws Exception {
        Activity home = home();
        click(home.findViewById(R.id.home_login));
        Activity login = next(home);
        TextView link = (TextView) login.findViewById(R.id.sui_head_right_txt);
        // The same view id serves as the right header text on other screens, so the label is
        // checked before it is tapped.
        assertEquals("注册", link.getText().toString());
        click(link);
        return next(login);
    }

    static void fill(Activity register, String name, String mobile, String password) {
        ((EditText) register.findViewById(R.id.real_name_edit)).setText(name);
        ((EditText) register.findViewById(R.id.username)).setText(mobile);
        ((EditText) register.findViewById(R.id.password)).setText(password);
    }
}
