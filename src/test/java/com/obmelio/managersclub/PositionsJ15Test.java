/*
 * An employer account publishes six positions through the API, each differing from a baseline
 * position in one field, and an applicant then narrows the positions list one filter at a time.
 * After each filter the test waits for the position that differs in that field to vanish, until
 * only the baseline is left. That position is opened and applied for through the recommend-myself
 * form. It is then applied for again to get the duplicate message and marked as interesting, and
 * the applicant's delivered list must hold it. A keyword search is then narrowed by a brand
 * filter, and a second test feeds fixed JSON to both list parsers.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.rhdnetwork.RequestCodes;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiWebActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.RecommendMyselfActivity;

import org.junit.Test;

import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * J15: the positions list filtered by area, brand, post, salary and experience; a position opened,
 * applied for (first the recommend-myself form, as the applicant has no job-wanted entry yet) and
 * marked as interesting; the applicant's delivered positions (J16's list) then hold it; a search, then
 * narrowed by a filter.
 */
public class PositionsJ15Test extends FuwuTestBase {

    /**
     * Only the place, name, nature, brand, payment and work-year values vary between calls; the
     * brand is passed wrapped in commas, as the calls below do.
     */
    static void publish(String session, String province, String city, String name, String nature, String brand,
            String payment, String workYear) throws Exception {
        api(session, "rapi.service.sendposition", "province", province, "city", city, "company_name", "宝通汽车",
                "position_name", name, "position_nature", nature, "brand", brand, "payment", payment, "skill", "管理",
                "description", "职位描述", "company_description", "公司介绍", "multiselect_city", "",
                "multiselect_province", "", "work_year", workYear);
    }

    /** Picks the rows of the filter screen's wheels and hands the choice back to the list. */
    static void filter(FuwuZhiweiActivity list, int filterId, int... rows) throws Exception {
        click(list.findViewById(filterId));
        Activity picker = next(list);
        // rows holds wheel indexes: rows[0] must be present and turns the first wheel, a second
        // value turns the second wheel, and any further values are ignored.
        spin((WheelView) picker.findViewById(R.id.fuwu_zhiwei_filter_wheel1), rows[0]);
        if (rows.length > 1) {
            spin((WheelView) picker.findViewById(R.id.fuwu_zhiwei_filter_wheel2), rows[1]);
        }
        click(picker.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(list, picker);
    }

    @Test
    public void filterOpenAndApply() throws Exception {
        String boss = member("13900000011", "王经理", "5");
        // The first position is the baseline that survives every filter; each later call changes
        // one argument from it (province and city, brand, nature, payment, work years), in the
        // order the filters remove them.
        publish(boss, "310000", "310104", "销售总监", "2", ",2,", "1", "2");
        publish(boss, "110000", "110105", "售后经理", "2", ",2,", "1", "2");
        publish(boss, "310000", "310115", "市场经理", "2", ",6,", "1", "2");
        publish(boss, "310000", "310104", "展厅经理", "1", ",2,", "1", "2");
        publish(boss, "310000", "310104", "客服经理", "2", ",2,", "5", "2");
        publish(boss, "310000", "310104", "培训经理", "2", ",2,", "1", "3");
        member("13900000012", "赵强", "2");

        Activity main = signIn("13900000012", "pw0012");
        FuwuZhiweiActivity list = openService(main, R.id.fragment_renmai_look_for_position_parent);
        ListView rows = (ListView) list.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(rows).contains("售后经理") && rows(rows).contains("销售总监"));

        // Filters accumulate, so each step checks only the one position newly excluded by that
        // filter.
        filter(list, R.id.fuwu_zhiwei_search_filter_place, 2);  // 上海, 全部
        waitFor(() -> !rows(rows).contains("售后经理"));
        assertTrue(rows(rows).contains("市场经理") && rows(rows).contains("展厅经理"));
        assertEquals("上海", ((android.widget.TextView) list.findViewById(R.id.place_text)).getText().toString());

        filter(list, R.id.fuwu_zhiwei_search_filter_brand, 2);  // 宝马
        waitFor(() -> !rows(rows).contains("市场经理"));
        assertTrue(rows(rows).contains("销售总监") && rows(rows).contains("展厅经理"));

        filter(list, R.id.fuwu_zhiwei_search_filter_gangwei, 2);  // 4S店
        waitFor(() -> !rows(rows).contains("展厅经理"));
        assertTrue(rows(rows).contains("销售总监") && rows(rows).contains("客服经理"));
        assertEquals("4S店", ((android.widget.TextView) list.findViewById(R.id.gangwei_text)).getText().toString());

        filter(list, R.id.fuwu_zhiwei_search_filter_salary, 2);  // 20-30万
        waitFor(() -> !rows(rows).contains("客服经理"));
        assertTrue(rows(rows).contains("销售总监") && rows(rows).contains("培训经理"));

        filter(list, R.id.fuwu_zhiwei_search_filter_work_exp, 1);  // 3-5年
        waitFor(() -> !rows(rows).contains("培训经理"));
        assertTrue(rows(rows).contains("销售总监"));
        assertEquals("3-5年", ((android.widget.TextView) list.findViewById(R.id.work_exp_text)).getText().toString());

        // Only the baseline remains, so row 0 is that position.
        clickRow(rows, 0);
        FuwuZhiweiWebActivity detail = next(list);
        // The detail page's buttons are found by the fixed ids 16444 and 16445 rather than R ids,
        // and they exist only after the page has loaded, hence the wait.
        waitFor(() -> detail.findViewById(16444) != null);
        assertTrue(screenText(detail).contains("投简历"));
        click(detail.findViewById(16444));  // no job-wanted entry yet: the recommend-myself form opens
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        RecommendMyselfActivity form = next(detail);
        click(form.findViewById(R.id.recommend_myself_tech_add_btn));
        ((EditText) ((ViewGroup) inDialog(R.id.content_view_parent)).getChildAt(0)).setText("大客户");
        click(inDialog(R.id.negative_button));
        // Saving the form finishes it and counts as the first application, so the second tap on
        // the same button only yields the already-delivered toast.
        click(form.findViewById(R.id.sui_head_right_img));
        waitFor(form::isFinishing);
        click(detail.findViewById(16444));
        waitFor(() -> "已经投递过简历".equals(toast()));
        click(detail.findViewById(16445));  // 感兴趣
        waitFor(() -> "已表示感兴趣".equals(((android.widget.TextView) detail.findViewById(16445)).getText().toString()));
        // Reopening the same row loads a fresh detail page, which must now show the delivered
        // state.
        clickRow(rows, 0);
        FuwuZhiweiWebActivity again = next(list);
        waitFor(() -> screenText(again).contains("已投递"));

        // my delivered positions (J16's list, seen by the applicant) hold it
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(((RhdMainActivity) main).getVisibleFragment().getView().findViewById(R.id.wode_release_parent));
        Activity release = next(main);
        click(release.findViewById(R.id.mine_deliver_resume));
        Activity delivered = next(release);
        ListView mine = (ListView) delivered.findViewById(R.id.mine_job_listview);
        waitFor(() -> rows(mine).contains("销售总监"));
        // The delivered list holds only positions applied for, so one never applied for must be
        // absent.
        assertFalse(rows(mine).contains("展厅经理"));
        clickRow(mine, 0);
        Activity page = next(delivered);
        // The row opens a web page for the position, whose URL carries the position id parameter.
        assertTrue(loadedUrl(page), loadedUrl(page).contains("positiondetail.php?pid="));
        assertTrue(screenText(page).contains("销售总监"));

        // a search keeps its keyword when a filter is picked after it
        FuwuZhiweiActivity search = openService(main, R.id.fragment_renmai_look_for_position_parent);
        ListView found = (ListView) search.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(found).contains("销售总监"));
        EditText keyword = (EditText) search.findViewById(R.id.quanzi_fragment_query);
        assertTrue(keyword.isShown());
        keyword.setText("经理");
        // The search is run through the keyboard's search action; the keyword is absent from the
        // baseline's name, which therefore drops out.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !rows(found).contains("销售总监"));
        // The brand filter now narrows the keyword results: the other-brand position goes while
        // the one from the other province stays, showing that the keyword survived the filter.
        filter(search, R.id.fuwu_zhiwei_search_filter_brand, 2);  // 宝马
        waitFor(() -> !rows(found).contains("市场经理"));
        assertTrue(rows(found).contains("售后经理"));
        assertFalse(rows(found).contains("销售总监"));
    }

    /** Both position list answers (all positions, my positions): items, or the server's status and message. */
    @Test
    public void positionListParsersKeepItemsOrStatusAndMessage() {
        // Both request codes must map to parsers that behave the same on the answers below.
        for (String code : new String[]{RequestCodes.GETJOBLISTBYPROVINCE, RequestCodes.JOB_LIST}) {
            ResponseParser parser = ParserFactory.getParser(code);
            // A statusCode of 0 with a list yields a PositionListEntity whose items keep the JSON
            // order, so index 1 is the second object.
            RhdResult ok = parser.parse("{\"statusCode\":0,\"msg\":\"成功\",\"list\":"
                    + "[{\"id\":\"7\",\"position_name\":\"销售总监\"},{\"id\":\"5\",\"position_name\":\"售后经理\"}]}");
            List<FuwuZhiweiEntity> items = ((PositionListEntity) ok.getResultObj()).getList();
            assertEquals(0, ok.getStatusCode());
            assertEquals("售后经理", items.get(1).getPosition_name());
            assertEquals("5", items.get(1).getId());

            // A non-zero status keeps the server's code and message and leaves no result object.
            RhdResult refused = parser.parse("{\"statusCode\":100,\"msg\":\"请重新登录\"}");
            assertEquals(100, refused.getStatusCode());
            assertEquals("请重新登录", refused.getMsg());
            assertNull(refused.getResultObj());

            // A missing statusCode is reported as -1, and an empty answer yields no result at all.
            assertEquals(-1, parser.parse("{\"list\":[]}").getStatusCode());
            assertNull(parser.parse(""));
        }
    }
}
