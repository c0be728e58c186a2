/*
 * Checks the position service from both sides. The signed-in manager fills the send form, adds two
 * skills through a text dialog and picks salary and place on wheel dialogs. After publishing, the
 * position must show in the list with those values. A second member then applies and marks
 * interest through API calls only. The manager reaches the position again through the mine tab's
 * releases, where its detail screen must name the applicant among received resumes and among
 * interested members.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiSendActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;

import org.junit.Test;

import kankan.wheel.widget.WheelView;

/** J16: a position published from the positions list; my positions show it, the resumes it received and who is interested. */
public class PublishPositionJ16Test extends FuwuTestBase {

    @Test
    public void publishThenSeeReceivedResumes() throws Exception {
        member("13900000021", "王经理", "5");
        String seeker = member("13900000022", "赵强", "2");
        Activity main = signIn("13900000021", "pw0021");
        FuwuZhiweiActivity list = openService(main, R.id.fragment_renmai_look_for_position_parent);
        click(list.findViewById(R.id.sui_head_right_txt));
        FuwuZhiweiSendActivity send = next(list);
        ((EditText) send.findViewById(R.id.fuwu_zhiwei_send_company_edit)).setText("上海宝通汽车");
        ((EditText) send.findViewById(R.id.fuwu_zhiwei_send_position_edit)).setText("销售总监");
        ((EditText) send.findViewById(R.id.fuwu_zhiwei_desc_edit)).setText("负责集团三家4S店的销售");
        ((EditText) send.findViewById(R.id.fuwu_zhiwei_company_desc_edit)).setText("华东经销商集团");
        // The skill row opens a fresh dialog each time, so the loop reopens it for every skill
        // before typing into the first child of its content area.
        for (String skill : new String[]{"团队管理", "渠道"}) {
            click(send.findViewById(R.id.fuwu_zhiwei_send_skill_lay));
            ((EditText) ((ViewGroup) inDialog(R.id.content_view_parent)).getChildAt(0)).setText(skill);
            click(inDialog(R.id.negative_button));
        }
        click(send.findViewById(R.id.fuwu_zhiwei_send_salary_lay));
        // These wheels sit in a dialog over the form, unlike the project form's picker screens, so
        // no switch of activity is needed before the next field.
        spin((WheelView) inDialog(R.id.fuwu_zhiwei_filter_wheel1), 2);  // 20-30万
        click(inDialog(R.id.fuwu_zhiwei_filter_ok));
        click(send.findViewById(R.id.fuwu_zhiwei_send_place_lay));
        spin((WheelView) inDialog(R.id.fuwu_zhiwei_filter_wheel1), 1);  // 上海
        spin((WheelView) inDialog(R.id.fuwu_zhiwei_filter_wheel2), 1);  // 徐汇区
        click(inDialog(R.id.fuwu_zhiwei_filter_ok));
        click(send.findViewById(R.id.sui_head_right_img));
        waitFor(() -> inDialog(R.id.positive_button) != null && inDialog(R.id.positive_button).isShown());
        click(inDialog(R.id.positive_button));  // 不了: back to the positions list
        FuwuZhiweiActivity after = next(send);
        ListView rows = (ListView) after.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(rows).contains("销售总监"));
        assertTrue(rows(rows), rows(rows).contains("20-30万") && rows(rows).contains("徐汇区"));

        // another member applies, then my positions show the resume received
        String pid = api(seeker, "rapi.service.joblist").getJSONArray("positionList").getJSONObject(0).getString("id");
        api(seeker, "rapi.service.jobWantedSubmit", "skill", "整车销售", "job_province", "310000", "job_city", "310104",
                "positionType", "1", "payment", "2", "jobWantedType", "1");
        api(seeker, "rapi.service.applyposition", "pid", pid);
        api(seeker, "rapi.service.positionInterest", "position_id", pid, "setType", "1");
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(((RhdMainActivity) main).getVisibleFragment().getView().findViewById(R.id.wode_release_parent));
        Activity release = next(main);
        click(release.findViewById(R.id.mine_push_job));
        FuwuZhiweiActivity mine = next(release);
        ListView myRows = (ListView) mine.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(myRows).contains("销售总监"));
        clickRow(myRows, 0);
        FuwuZhiweiWebActivity detail = next(mine);
        // The detail screen is polled until its resume button is shown, since tapping it earlier
        // would reach no visible button.
        waitFor(() -> detail.findViewById(R.id.resume_button) != null && detail.findViewById(R.id.resume_button).isShown());
        click(detail.findViewById(R.id.resume_button));
        Activity resumes = next(detail);
        waitFor(() -> screenText(resumes).contains("赵强"));
        // The like button is tapped on the same detail screen, which stays beneath the resumes
        // screen; the interested list must name the seeker after the positionInterest call with
        // setType 1.
        click(detail.findViewById(R.id.like_button));
        Activity interested = next(detail);
        waitFor(() -> screenText(interested).contains("赵强"));
    }
}
