/*
 * Drives the project service end to end against the stub server. Another member first publishes a
 * project through the API. The signed-in member then fills the send form, picks stage and field on
 * wheel screens and publishes. Both projects must then show in the list with their stage labels,
 * and the first row must open a detail page. wheelPick is the shared step for each wheel: it opens
 * the picker from a form row, spins it, confirms and hands control back to the form.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import kankan.wheel.widget.WheelView;

/** J19: a project published with its stage and field; the project list shows it beside another's; it opens. */
public class ProjectsJ19Test extends FuwuTestBase {

    /**
     * The picker is its own activity, so returnTo brings the test back to the form before the next
     * field is filled; rows is how many steps the first wheel is spun from where it opens.
     */
    static void wheelPick(Activity form, int layoutId, int rows) throws Exception {
        click(form.findViewById(layoutId));
        Activity picker = next(form);
        spin((WheelView) picker.findViewById(R.id.fuwu_zhiwei_filter_wheel1), rows);
        click(picker.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(form, picker);
    }

    @Test
    public void publishListAndOpen() throws Exception {
        String other = member("13900000092", "陈创业", "5");
        api(other, "rapi.service.pubproject", "project_name", "二手车检测平台", "project_stage", "1", "industry", "7",
                "description", "线上检测预约", "is_anonymous", "0", "need_partner", "1", "need_investor", "0");
        member("13900000091", "周总", "5");
        Activity main = signIn("13900000091", "pw0091");
        Activity list = openService(main, R.id.fragment_renmai_project_parent);
        click(list.findViewById(R.id.sui_head_right_txt));
        Activity send = next(list);
        ((EditText) send.findViewById(R.id.send_project_name_edit)).setText("新能源汽车充电站");
        wheelPick(send, R.id.send_project_stage_lay, 2);
        wheelPick(send, R.id.send_project_field_parent, 6);
        click(send.findViewById(R.id.need_partner));
        ((EditText) send.findViewById(R.id.send_project_info)).setText("在长三角建设快充网络");
        click(send.findViewById(R.id.sui_head_right_img));
        waitFor(() -> inDialog(R.id.positive_button) != null && inDialog(R.id.positive_button).isShown());
        click(inDialog(R.id.positive_button));
        Activity after = next(send);
        ListView rows = (ListView) after.findViewById(R.id.find_project_listview);
        waitFor(() -> rows(rows).contains("新能源汽车充电站") && rows(rows).contains("二手车检测平台"));
        // One stage label per project is expected, and the two labels differ because the two
        // projects were published with different stages.
        assertTrue(rows(rows).contains("已开始运营") && rows(rows).contains("想法阶段"));
        clickRow(rows, 0);
        Activity detail = next(after);
        assertTrue(loadedUrl(detail), loadedUrl(detail).contains("projectdetail.php?pid="));
        waitFor(() -> screenText(detail).contains("编辑"));  // my own project: edit and close
    }
}
