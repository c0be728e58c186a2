/*
 * Walks the settings sub-screens one after another, each opened with a tap and taken with
 * next(setting), and most of them ending by finishing themselves. The order matters: the password
 * is changed to pw8002 before the phone is rebound. The later API check therefore signs in with
 * both new values, and fails if either change did not reach the server. About, manual and
 * agreement are only read for their text, and the update check is judged by its toast.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obmelio.managersclub.application.MainApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/** J28: from the settings the user changes the password and the bound phone, sends feedback, reads about and help, and checks for an update. */
public class SettingsJ28Test extends AppTestBase {

    @Test
    public void passwordPhoneFeedbackAboutHelpAndUpdate() throws Exception {
        registerAccount("13988880001", "pw8001", "蒋三");
        Activity main = signIn("13988880001", "pw8001");
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(main.findViewById(R.id.wode_setting_parent));
        Activity setting = next(main);

        click(setting.findViewById(R.id.setting_change_pwd_lay));
        Activity password = next(setting);
        ((EditText) password.findViewById(R.id.new_password)).setText("pw8002");
        ((EditText) password.findViewById(R.id.new_password_two)).setText("pw8002");
        click(password.findViewById(R.id.sui_head_right_txt));
        // Waits for the password screen to finish before reading the latest toast, so the toast
        // read is the one from the change.
        waitFor(password::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        click(setting.findViewById(R.id.setting_rebind_mobile));
        Activity phone = next(setting);
        ((EditText) phone.findViewById(R.id.bind_phone_new_phone)).setText("13988880009");
        click(phone.findViewById(R.id.bind_phone_get_verify_code_btn));
        // Polls the API stub until it holds an SMS code for the new number, then types that code
        // in.
        waitFor(() -> ApiServer.smsCode("13988880009") != null);
        ((EditText) phone.findViewById(R.id.bind_phone_verify_code_input)).setText(ApiServer.smsCode("13988880009"));
        click(phone.findViewById(R.id.sui_head_right_txt));
        waitFor(phone::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // Signing in as 13988880009 with pw8002 and getting back 蒋三's resume shows that both the
        // new phone and the new password are stored.
        assertTrue(apiAs("13988880009", "pw8002", "command=rapi.usercenter.myresume").contains("蒋三"));

        click(setting.findViewById(R.id.setting_feedback_lay));
        Activity feedback = next(setting);
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.sui_head_right_txt));
        waitFor(feedback::isFinishing);

        click(setting.findViewById(R.id.setting_about_us_lay));
        Activity about = next(setting);
        // The about screen must show "V " followed by the application's version name, and the
        // whole screen text is the failure message.
        assertTrue(screenText(about), screenText(about).contains("V " + MainApplication.getInstance().getVersionName()));

        click(setting.findViewById(R.id.setting_user_manual_lay));
        assertTrue(screenText(next(setting)).contains("使用手册"));
        click(setting.findViewById(R.id.setting_agreement_lay));
        assertTrue(screenText(next(setting)).contains("用户协议"));

        click(setting.findViewById(R.id.update_version));
        // The update check counts as passed only once the toast says the current version is the
        // newest.
        waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
