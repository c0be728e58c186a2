/*
 * Walks one new account through the whole profile editor. It uploads an avatar, fills the picker
 * fields, birthday and e-mail, and then opens child screens for work (with a name card),
 * education, honour and tags, each returned to the profile with returnTo. Values chosen by wheel
 * index are read back from the screen rather than written into the test, and the reopened profile
 * must show them. After saving, the privacy toggles are changed, and the server's userinfo is
 * checked for the resulting flags, the e-mail and an avatar name.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.shadows.ShadowDialog;

import kankan.wheel.widget.WheelView;

/**
 * J24: the user changes the avatar, fills in the profile (sex, city, native place, birthday, e-mail, work status), adds
 * a work experience with its name card, an education, an honour and tags, saves, sets who may see the data and send
 * messages, and sees all of it when the profile opens again.
 */
public class ProfileJ24Test extends FuwuTestBase {

    @Test
    public void editsProfileAndResumeAndSeesThemAfterReopening() throws Exception {
        registerAccount("13924240001", "pw2401", "朱七");
        Activity main = signIn("13924240001", "pw2401");
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(main.findViewById(R.id.wode_profile_parent));
        Activity profile = next(main);
        waitFor(() -> "朱七".equals(text(profile, R.id.my_resume_name)));

        // a new picture from the gallery becomes the avatar
        File photo = new File(profile.getCacheDir(), "me.png");
        // A real PNG file is written so the gallery result points at decodable image data; the
        // same file is reused as the name card.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(profile.findViewById(R.id.my_resume_image_image));
        Activity icon = next(profile);
        click(icon.findViewById(R.id.user_icon_gallery));
        // The gallery intent is consumed, and the result carrying the file's URI goes to the
        // picker screen, which then returns to the profile.
        Intent gallery = shadowOf(icon).getNextStartedActivityForResult().intent;
        shadowOf(icon).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnTo(profile, icon);
        waitFor(() -> "头像上传成功".equals(toast()));

        pick(profile, R.id.my_resume_sex_lay, 1, -1);
        pick(profile, R.id.my_resume_place_layout, 1, 1);
        pick(profile, R.id.my_resume_native_place_lay, 2, 0);
        pick(profile, R.id.my_resume_work_lay, 0, -1);
        // The shown texts are captured right after picking, so the final check does not depend on
        // which values these indexes select.
        String sex = text(profile, R.id.my_resume_sex_text), place = text(profile, R.id.my_resume_place_text),
                origin = text(profile, R.id.my_resume_native_place_text), work = text(profile, R.id.my_resume_work_state_text);
        click(profile.findViewById(R.id.my_resume_birthday_lay));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, shown as the 5 in the asserted
        // text.
        birthday.updateDate(1985, 4, 9);
        click(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1985年5月9日", text(profile, R.id.my_resume_birthday_text));
        ((EditText) profile.findViewById(R.id.my_resume_email_edit)).setText("zhu@example.com");

        click(profile.findViewById(R.id.my_resume_add_work_parent));
        Activity job = next(profile);
        ((EditText) job.findViewById(R.id.work_experience_company_name_edit)).setText("华北汽车贸易");
        ((EditText) job.findViewById(R.id.work_experience_position_name_edit)).setText("销售总监");
        ((EditText) job.findViewById(R.id.work_experience_work_info_edit)).setText("负责三家门店的销售");
        ViewGroup types = (ViewGroup) job.findViewById(R.id.work_experience_company_type_word);
        // Clicks the first company type whose label is not 4S店, so the chosen type depends on the
        // order of the words; if no such child exists, nothing is clicked.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (!"4S店".equals(((TextView) types.getChildAt(i)).getText().toString())) {
                click(types.getChildAt(i));
                break;
            }
        }
        click(job.findViewById(R.id.work_experience_start_time_layout));
        Activity time = next(job);
        // Confirming the time picker without turning a wheel accepts its initial values.
        click(time.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(job, time);
        // the name card of this job: picked from the gallery, uploaded, then viewed
        click(job.findViewById(R.id.work_experience_namecard_lay));
        Activity cardPicker = next(job);
        click(cardPicker.findViewById(R.id.user_icon_gallery));
        Intent cardGallery = shadowOf(cardPicker).getNextStartedActivityForResult().intent;
        shadowOf(cardPicker).receiveResult(cardGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnTo(job, cardPicker);
        // The upload is asynchronous; the status text changes when it ends, and only then does the
        // name-card row open the viewer with a card URL.
        waitFor(() -> "已上传".equals(text(job, R.id.work_erperience_namecard_status_text)));
        click(job.findViewById(R.id.work_experience_namecard_lay));
        Activity card = next(job);
        assertTrue(card.getIntent().getStringExtra("cardUrl").length() > 0);
        click(card.findViewById(R.id.id_close_name_card));
        assertTrue(card.isFinishing());
        click(job.findViewById(R.id.work_experience_save));
        waitFor(job::isFinishing);
        returnTo(profile, job);
        // After the job screen returns, a dialog on the profile is confirmed through its
        // negative_button before the profile's text is checked.
        click(inDialog(R.id.negative_button));
        assertTrue(screenText(profile).contains("华北汽车贸易"));

        click(profile.findViewById(R.id.my_resume_education_parent));
        Activity school = next(profile);
        ((EditText) school.findViewById(R.id.education_experience_school_name_edit)).setText("南开大学");
        ((EditText) school.findViewById(R.id.education_experience_position_name_edit)).setText("市场营销");
        pick(school, R.id.education_experience_educatione_layout, 2, -1);
        String degree = text(school, R.id.education_experience_educatione_text);
        click(school.findViewById(R.id.education_experience_time_lay));
        Activity years = next(school);
        click(years.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(school, years);
        click(school.findViewById(R.id.education_experience_save));
        // Education and honour report success in a dialog rather than a toast; dialogText reads
        // it, and confirming finishes the screen.
        waitFor(() -> dialogText().contains("教育经历修改成功"));
        click(inDialog(R.id.positive_button));
        assertTrue(school.isFinishing());
        returnTo(profile, school);

        click(profile.findViewById(R.id.my_resume_add_honor_parent));
        Activity honour = next(profile);
        ((EditText) honour.findViewById(R.id.honor_experience_edit)).setText("年度最佳经销商");
        click(honour.findViewById(R.id.work_experience_save));
        waitFor(() -> dialogText().contains("你的荣誉已编辑成功"));
        click(inDialog(R.id.positive_button));
        assertTrue(honour.isFinishing());
        returnTo(profile, honour);
        click(profile.findViewById(R.id.my_resume_add_tags_parent));
        Activity tagScreen = next(profile);
        ViewGroup tagGrid = (ViewGroup) tagScreen.findViewById(R.id.fragment_find_somebody_tags);
        // Children 0 and 2 are taken and their labels read before clicking, so the check below
        // needs no fixed tag names.
        String tag1 = ((TextView) tagGrid.getChildAt(0)).getText().toString(), tag2 = ((TextView) tagGrid.getChildAt(2)).getText().toString();
        click(tagGrid.getChildAt(0));
        click(tagGrid.getChildAt(2));
        click(tagScreen.findViewById(R.id.sui_head_right_img));
        returnTo(profile, tagScreen);

        String shown = screenText(profile);
        assertTrue(shown, shown.contains("南开大学") && shown.contains(degree) && shown.contains("年度最佳经销商")
                && shown.contains(tag1) && shown.contains(tag2));

        // This button saves the profile; the wait polls the server until the typed e-mail is
        // stored.
        click(profile.findViewById(R.id.sui_head_right_txt));
        waitFor(() -> "zhu@example.com".equals(JSON.parseObject(apiAs("13924240001", "pw2401", "command=rapi.usercenter.myresume"))
                .getJSONObject("userinfo").getString("email")));

        click(main.findViewById(R.id.wode_privacy_parent));
        Activity privacy = next(main);
        // The verify switch must already be on; the two clicks then set the access and message
        // values to 1 and 2, while need_validate stays 1.
        assertTrue(((android.widget.CompoundButton) privacy.findViewById(R.id.select_verify_switch)).isChecked());  // as saved: friends need my check
        click(privacy.findViewById(R.id.data_friend_img));
        click(privacy.findViewById(R.id.message_renmai_img));
        click(privacy.findViewById(R.id.sui_head_right_txt));
        waitFor(privacy::isFinishing);
        JSONObject saved = JSON.parseObject(apiAs("13924240001", "pw2401", "command=rapi.usercenter.myresume")).getJSONObject("userinfo");
        assertEquals("1", saved.getString("allow_access_info"));
        assertEquals("2", saved.getString("allow_send_msg"));
        assertEquals("1", saved.getString("need_validate"));
        // A non-empty img_name shows the avatar upload reached the server.
        assertTrue(saved.getString("img_name").length() > 0);

        click(main.findViewById(R.id.wode_profile_parent));
        Activity again = next(main);
        waitFor(() -> screenText(again).contains("年度最佳经销商"));
        String reopened = screenText(again);
        // Only the part of the place text after its first space is compared; with no space,
        // indexOf gives -1, so the substring starts at 0 and the whole text is used.
        for (String item : new String[] {sex, place.substring(place.indexOf(' ') + 1), origin, work, "1985年5月9日", "zhu@example.com", "华北汽车贸易", "销售总监",
                "负责三家门店的销售", "南开大学", "市场营销", degree, tag1, tag2}) {
            assertTrue(item + " in\n" + reopened, reopened.contains(item));
        }
    }

    static String dialogText() {
        // Returns an empty string while no dialog has been shown, so waitFor can poll before one
        // exists; otherwise returns all the text in the dialog's window.
        return ShadowDialog.getLatestDialog() == null ? "" : screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker from the row, turns its wheels by the given rows (-1: the wheel is not used), confirms. */
    static void pick(Activity from, int row, int first, int second) throws Exception {
        click(from.findViewById(row));
        Activity picker = next(from);
        spin((WheelView) picker.findViewById(R.id.fuwu_zhiwei_filter_wheel1), first);
        // Any negative value skips the second wheel, not only -1.
        if (second >= 0) {
            spin((WheelView) picker.findViewById(R.id.fuwu_zhiwei_filter_wheel2), second);
        }
        click(picker.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(from, picker);
    }
}
