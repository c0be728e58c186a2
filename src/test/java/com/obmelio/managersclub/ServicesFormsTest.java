/*
 * Drives the position, capital and project publishing forms from the signed-in main screen. Each
 * form's send button is tapped again and again, and the toast is checked each time. A missing
 * field is filled only after its message has been asserted, so the next tap reaches the next check
 * in the form's order. The position form goes on to a real publish, which needs a skill entered
 * through the skill helper's dialog. The capital and project forms stop at a refusal, and each
 * screen is checked to still be open.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/**
 * The services forms' own checks: each names the first missing field with its message and sends
 * nothing; a position with no place picked (the account has none) still publishes.
 */
public class ServicesFormsTest extends FuwuTestBase {

    /**
     * Opens the skill dialog from the position form, types into the first child of the dialog's
     * content view, and closes the dialog with its negative_button.
     */
    static void skill(Activity send, String text) {
        click(send.findViewById(R.id.fuwu_zhiwei_send_skill_lay));
        ((EditText) ((ViewGroup) inDialog(R.id.content_view_parent)).getChildAt(0)).setText(text);
        click(inDialog(R.id.negative_button));
    }

    @Test
    public void formsNameTheFirstMissingField() throws Exception {
        // Creates the account that the next line signs in with.
        member("13900000101", "王经理", "5");
        Activity main = signIn("13900000101", "pw0101");

        // position: company, position, description, company introduction, then skills (blank ignored)
        Activity positions = openService(main, R.id.fragment_renmai_look_for_position_parent);
        click(positions.findViewById(R.id.sui_head_right_txt));
        Activity send = next(positions);
        // The fields and messages arrays pair by index. For i = 0, a tap must toast 请填写公司名称, and
        // only then does the company field get "内容0"; the next tap moves on to the position name.
        int[] fields = {R.id.fuwu_zhiwei_send_company_edit, R.id.fuwu_zhiwei_send_position_edit,
                R.id.fuwu_zhiwei_desc_edit, R.id.fuwu_zhiwei_company_desc_edit};
        String[] messages = {"请填写公司名称", "请填写职位名称", "请填写职位描述", "请填写公司介绍"};
        for (int i = 0; i < fields.length; i++) {
            click(send.findViewById(R.id.sui_head_right_img));
            assertEquals(messages[i], toast());
            ((EditText) send.findViewById(fields[i])).setText("内容" + i);
        }
        // A skill of only spaces is not counted as a skill, so the next send still asks for one.
        skill(send, "   ");
        click(send.findViewById(R.id.sui_head_right_img));
        assertEquals("请填写您的技能", toast());
        skill(send, "管理");
        click(send.findViewById(R.id.sui_head_right_img));
        // Polls until the publish-success dialog's title is present and reads 你的职位已发布成功！, because
        // the dialog only appears once publishing has happened.
        waitFor(() -> inDialog(R.id.title) != null && "你的职位已发布成功！".equals(((TextView) inDialog(R.id.title)).getText().toString()));
        click(inDialog(R.id.negative_button));  // 好的: finish and share to the square
        // Backs out of the positions list so the capital service is opened from the main screen.
        click(positions.findViewById(R.id.sui_head_left_parent));

        // capital: the field of investment first, then the stage
        Activity capital = openService(main, R.id.fragment_renmai_capital_parent);
        click(capital.findViewById(R.id.sui_head_right_txt));
        Activity sendCapital = next(capital);
        ((EditText) sendCapital.findViewById(R.id.fuwu_capital_send_money_edit)).setText("500");
        click(sendCapital.findViewById(R.id.sui_head_right_img));
        assertEquals("请选择投资领域", toast());
        // Picks the entry at index 2 through the capital journey's picker helper, which leaves the
        // project stage as the only missing choice.
        CapitalJ18Test.pick(sendCapital, R.id.fuwu_capital_field_lay, 2);
        click(sendCapital.findViewById(R.id.sui_head_right_img));
        assertEquals("请选择项目阶段", toast());
        // The screen is still open, so nothing was sent.
        assertFalse(sendCapital.isFinishing());
        click(sendCapital.findViewById(R.id.sui_head_left_parent));
        click(capital.findViewById(R.id.sui_head_left_parent));

        // project: a name first; a site that is not an address is refused
        Activity projects = openService(main, R.id.fragment_renmai_project_parent);
        click(projects.findViewById(R.id.sui_head_right_txt));
        Activity sendProject = next(projects);
        click(sendProject.findViewById(R.id.sui_head_right_img));
        assertEquals("请填写项目名称", toast());
        ((EditText) sendProject.findViewById(R.id.send_project_name_edit)).setText("新能源汽车充电站");
        // Stage and field are picked from their wheels, so the site text is the only thing left to
        // refuse.
        ProjectsJ19Test.wheelPick(sendProject, R.id.send_project_stage_lay, 1);
        ProjectsJ19Test.wheelPick(sendProject, R.id.send_project_field_parent, 1);
        ((TextView) sendProject.findViewById(R.id.project_site_edit)).setText("充电站官网");
        click(sendProject.findViewById(R.id.sui_head_right_img));
        assertEquals("请输入正确的网址", toast());
        assertFalse(sendProject.isFinishing());
    }
}
