/*
 * Walks the forgotten-password flow from the home screen. findScreen opens login and then its
 * find-password link, the phone number is submitted, the SMS code is read from ApiServer.smsCode
 * for that mobile, a new password is typed twice, and the login screen that follows accepts it and
 * opens the main activity. Each step waits for the next started activity because the next screen
 * is started asynchronously.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdSetPwdActivity;

import org.junit.Test;

import apistub.ApiServer;

/** J4: a user who forgot the password gets a code by SMS, sets a new password and logs in with it. */
public class FindPasswordJ4Test extends AppTestBase {

    @Test
    public void codeThenNewPasswordThenLogIn() throws Exception {
        registerAccount("13933330001", "old111", "吴十");
        Activity find = findScreen();
        ((EditText) find.findViewById(R.id.user_phone_edit)).setText("13933330001");
        click(find.findViewById(R.id.sui_head_right_txt));
        // The set-password screen opens only once the code request is answered.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        Activity set = next(find);
        assertTrue(set instanceof RhdSetPwdActivity);

        ((EditText) set.findViewById(R.id.verify_code_edit)).setText(ApiServer.smsCode("13933330001"));
        ((EditText) set.findViewById(R.id.password)).setText("new222");
        ((EditText) set.findViewById(R.id.password_two)).setText("new222");
        click(set.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Activity login = next(set);
        assertTrue(login instanceof RhdLoginActivity);

        ((EditText) login.findViewById(R.id.username)).setText("13933330001");
        ((EditText) login.findViewById(R.id.password)).setText("new222");
        click(login.findViewById(R.id.login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The account was made with "old111", so reaching the main screen with "new222" shows that
        // the reset took effect.
        assertTrue(next(login) instanceof RhdMainActivity);
    }

    /**
     * Starts from home() and returns the find-password screen that the login screen's link opens.
     */
    static Activity findScreen() throws Exception {
        Activity home = home();
        click(home.findViewById(R.id.home_login));
        Activity login = next(home);
        click(login.findViewById(R.id.find_pwd));
        return next(login);
    }
}
