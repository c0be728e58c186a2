/*
 * Walks through the register, log-in, find-password and set-password screens, entering one bad
 * value in each and checking the toast that comes back. Client-side checks are asserted right
 * after the click, while refusals that come from ApiServer are awaited with waitFor. After each
 * refusal the test confirms the app went no further: no screen started, no chat user signed in,
 * and the old password still logs in.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/**
 * The account forms' checks, each a harmless mistake a user makes from the home screen and the
 * app's own message for it: register (empty name, wrong SMS code), log in (empty and wrong
 * password), find password (not a mobile number, unregistered number) and set password (mismatch).
 */
public class AccountFormsTest extends AppTestBase {

    @Test
    public void eachFormShowsItsMessageAndGoesNoFurther() throws Exception {
        // The account exists before the app starts, so log-in and find-password have a registered
        // number to work against.
        registerAccount("13944440001", "pw4001", "冯二");
        Activity home = home();

        click(home.findViewById(R.id.home_register));
        Activity register = next(home);
        ((EditText) register.findViewById(R.id.username)).setText("13944440002");
        ((EditText) register.findViewById(R.id.password)).setText("pw4002");
        ((EditText) register.findViewById(R.id.verify_code_edit)).setText("123456");
        // Every field except the real name is filled, so only the empty-name check can refuse.
        click(register.findViewById(R.id.register_activity_reg_bt));
        assertEquals("真实姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.real_name_edit)).setText("陈三");
        click(register.findViewById(R.id.get_verify_code_bt));
        waitFor(() -> ApiServer.smsCode("13944440002") != null);
        // The wrong code is picked against the code ApiServer actually sent, so it can never match
        // by chance.
        String wrong = ApiServer.smsCode("13944440002").equals("000000") ? "111111" : "000000";
        ((EditText) register.findViewById(R.id.verify_code_edit)).setText(wrong);
        click(register.findViewById(R.id.register_activity_reg_bt));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity leaves the queue as it is; null means the refused registration
        // opened no screen.
        assertNull(shadowOf(register).peekNextStartedActivity());

        click(home.findViewById(R.id.home_login));
        Activity login = next(home);
        ((EditText) login.findViewById(R.id.username)).setText("13944440001");
        ((EditText) login.findViewById(R.id.password)).setText("");
        click(login.findViewById(R.id.login));
        assertEquals(login.getString(R.string.Password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.password)).setText("pw9999");
        click(login.findViewById(R.id.login));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No current chat user shows that the refused log-in did not go on to sign in to chat.
        assertNull(EMChatManager.getInstance().getCurrentUser());

        click(login.findViewById(R.id.find_pwd));
        Activity find = next(login);
        ((EditText) find.findViewById(R.id.user_phone_edit)).setText("12345");
        click(find.findViewById(R.id.sui_head_right_txt));
        // A five-digit entry fails the app's number check before any request is sent.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.user_phone_edit)).setText("13944449999");
        click(find.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(find).peekNextStartedActivity());

        ((EditText) find.findViewById(R.id.user_phone_edit)).setText("13944440001");
        // The registered number passes, and the set-password screen opens only after the server
        // answers.
        click(find.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity set = next(find);
        ((EditText) set.findViewById(R.id.verify_code_edit)).setText(ApiServer.smsCode("13944440001"));
        ((EditText) set.findViewById(R.id.password)).setText("new444");
        ((EditText) set.findViewById(R.id.password_two)).setText("new445");
        click(set.findViewById(R.id.sui_head_right_txt));
        // The mismatch is caught by the app itself; the resume read below then logs in with the
        // old password, which shows the password is unchanged.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(apiAs("13944440001", "pw4001", "command=rapi.usercenter.myresume").contains("冯二"));
    }
}
