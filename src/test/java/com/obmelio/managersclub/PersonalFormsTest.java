/*
 * Opens each personal-area form from one signed-in session, triggers a single validation error in
 * it and checks the toast the form shows. Settings forms are opened from the settings activity,
 * the charge form through the shop, and the work, education and honour forms from the profile, so
 * each next call is made on the activity that started the screen. At the end the résumé fetched
 * over the API must still hold empty work, education and honour lists and the original mobile
 * number.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import apistub.ApiServer;

/**
 * The personal area's forms, each with one harmless mistake and the app's own message for it:
 * change password (mismatch, refused by the server), change phone (empty code, wrong code),
 * feedback (empty), charge (no amount), profile (a birthday in the future, no native place),
 * work experience (no description), education (no school) and honour (empty).
 */
public class PersonalFormsTest extends AppTestBase {

    @Test
    public void eachFormShowsItsMessageAndSavesNothing() throws Exception {
        registerAccount("13950500001", "pw5051", "秦八");
        Activity main = signIn("13950500001", "pw5051");
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(main.findViewById(R.id.wode_setting_parent));
        Activity setting = next(main);

        click(setting.findViewById(R.id.setting_change_pwd_lay));
        Activity password = next(setting);
        ((EditText) password.findViewById(R.id.new_password)).setText("pw5052");
        ((EditText) password.findViewById(R.id.new_password_two)).setText("pw5053");
        click(password.findViewById(R.id.sui_head_right_txt));
        // This toast comes after a server answer, so it is awaited rather than read at once; the
        // form must stay open.
        waitFor(() -> "两次输入的密码不一致".equals(toast()));
        assertFalse(password.isFinishing());

        click(setting.findViewById(R.id.setting_rebind_mobile));
        Activity phone = next(setting);
        ((EditText) phone.findViewById(R.id.bind_phone_new_phone)).setText("13950500009");
        click(phone.findViewById(R.id.sui_head_right_txt));
        // With no code typed the save is rejected at once, so the toast is read without waiting.
        assertEquals("请输入验证码", toast());
        click(phone.findViewById(R.id.bind_phone_get_verify_code_btn));
        waitFor(() -> ApiServer.smsCode("13950500009") != null);
        // The wrong code is derived from the one the API stub recorded for this number: if that
        // code is 000000 the test types 111111, otherwise 000000, so the typed code never matches.
        String wrong = ApiServer.smsCode("13950500009").equals("000000") ? "111111" : "000000";
        ((EditText) phone.findViewById(R.id.bind_phone_verify_code_input)).setText(wrong);
        click(phone.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> "验证码错误".equals(toast()));

        click(setting.findViewById(R.id.setting_feedback_lay));
        Activity feedback = next(setting);
        click(feedback.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> "请输入反馈内容".equals(toast()));
        assertFalse(feedback.isFinishing());

        // The shop and profile entries sit on the personal tab of the main activity, so they are
        // clicked there and their screens are taken from main.
        click(main.findViewById(R.id.wode_shop_parent));
        Activity shop = next(main);
        click(shop.findViewById(R.id.prepaid));
        Activity charge = next(shop);
        click(charge.findViewById(R.id.charge_ok_btn));
        assertEquals("请输入充值金额", toast());

        click(main.findViewById(R.id.wode_profile_parent));
        Activity profile = next(main);
        waitFor(() -> screenText(profile).contains("秦八"));
        click(profile.findViewById(R.id.my_resume_birthday_lay));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1st of next year is always after today, which triggers the birthday check.
        birthday.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        click(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("出生日期必须小于当前日期", toast());
        // The profile save is then refused because no native place has been chosen.
        click(profile.findViewById(R.id.sui_head_right_txt));
        assertEquals("请选择籍贯", toast());

        click(profile.findViewById(R.id.my_resume_add_work_parent));
        Activity job = next(profile);
        ((EditText) job.findViewById(R.id.work_experience_company_name_edit)).setText("华北汽车贸易");
        click(job.findViewById(R.id.work_experience_save));
        assertEquals("请填写工作描述", toast());

        click(profile.findViewById(R.id.my_resume_education_parent));
        Activity school = next(profile);
        ((EditText) school.findViewById(R.id.education_experience_position_name_edit)).setText("市场营销");
        click(school.findViewById(R.id.education_experience_save));
        assertEquals("请输入学校名称", toast());

        click(profile.findViewById(R.id.my_resume_add_honor_parent));
        Activity honour = next(profile);
        click(honour.findViewById(R.id.work_experience_save));
        assertEquals("请填写荣誉", toast());

        // The résumé is checked as raw text, so these checks depend on the server writing empty
        // arrays and the mtel field without spaces.
        String resume = apiAs("13950500001", "pw5051", "command=rapi.usercenter.myresume");
        assertTrue(resume, resume.contains("\"work_experience\":[]") && resume.contains("\"honour\":[]")
                && resume.contains("\"education_experience\":[]") && resume.contains("\"mtel\":\"13950500001\""));
    }

    /**
     * Returns the text of the latest toast; the equals checks above put the literal first, so they
     * also work while no toast has been shown.
     */
    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
