package com.obmelio.managersclub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.FindTalentsActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.RecommendMyselfActivity;

import org.junit.Test;

import kankan.wheel.widget.WheelView;

/**
 * J17: I recommend myself by name (skills, area, salary, post); the real-name list shows me and
 * another member, whom I invite to one of my positions; the anonymous list shows another member's
 * entry (sent without a salary: 未填写), which I open, comment on and, having open positions, ask
 * for a resume by picking two of my positions; its owner's invited positions then hold both.
 */
public class TalentsJ17Test extends FuwuTestBase {

    /** The list of the tab shown (the hidden tab's view is gone). */
    static ListView shownList(Activity talents) {
        android.view.ViewGroup container = (android.view.ViewGroup) talents.findViewById(R.id.job_wanted_fragment_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ListView) container.getChildAt(i).findViewById(R.id.job_wanted_list);
            }
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void recommendMyselfListsCommentAndAskForResume() throws Exception {
        String other = member("13900000071", "匿名者", "2");
        String wanted = api(other, "rapi.service.jobWantedSubmit", "skill", "库存管理", "description", "十年集团财务经验",
                "job_province", "110000", "job_city", "110105", "positionType", "1", "jobWantedType", "0").getString("id");  // no salary given
        String named = member("13900000073", "孙立", "2");
        String namedWanted = api(named, "rapi.service.jobWantedSubmit", "skill", "新能源", "description", "渠道拓展",
                "job_province", "110000", "job_city", "110105", "positionType", "1", "payment", "2", "jobWantedType", "1").getString("id");
        member("13900000072", "钱伟", "5");
        PositionsJ15Test.publish("13900000072", "310000", "310104", "销售总监", "2", ",2,", "1", "2");
        PositionsJ15Test.publish("13900000072", "310000", "310104", "售后总监", "2", ",2,", "1", "2");
        Activity main = signIn("13900000072", "pw0072");
        FindTalentsActivity talents = openService(main, R.id.fragment_renmai_find_talents_parent);

        click(talents.findViewById(R.id.sui_head_right_img_parent));
        click(inDialog(R.id.publish_option_help));
        RecommendMyselfActivity me = next(talents);
        for (String skill : new String[]{"大客户", "售后"}) {
            click(me.findViewById(R.id.recommend_myself_tech_add_btn));
            ((EditText) ((android.view.ViewGroup) inDialog(R.id.content_view_parent)).getChildAt(0)).setText(skill);
            click(inDialog(R.id.negative_button));
        }
        click(me.findViewById(R.id.recommend_myself_salary_item_parent));
        spin((WheelView) inDialog(R.id.fuwu_zhiwei_filter_wheel1), 1);
        click(inDialog(R.id.fuwu_zhiwei_filter_ok));
        click(me.findViewById(R.id.recommend_myself_position_item_parent));
        click(inDialog(R.id.fuwu_zhiwei_filter_ok));
        click(me.findViewById(R.id.recommend_myself_career_city_item_parent));
        Activity place = next(me);
        spin((WheelView) place.findViewById(R.id.fuwu_zhiwei_filter_wheel1), 1);  // 上海
        click(place.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(me, place);
        click(me.findViewById(R.id.sui_head_right_img));
        waitFor(me::isFinishing);
        returnTo(talents, me);
        waitFor(() -> rows(shownList(talents)).contains("大客户"));
        assertTrue(rows(shownList(talents)).contains("钱伟") && rows(shownList(talents)).contains("10-20万"));
        assertFalse(rows(shownList(talents)).contains("库存管理"));

        // 孙立's entry in the real-name list: its invite button, one of my positions picked
        click(FriendsJ13Test.row(shownList(talents), "孙立").findViewById(R.id.fuwu_talent_item_send_request_btn));
        FuwuZhiweiActivity picker = next(talents);
        ListView offered = (ListView) picker.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(offered).contains("销售总监"));
        clickRow(offered, rows(offered).indexOf("销售总监") < rows(offered).indexOf("售后总监") ? 0 : 1);
        click(picker.findViewById(R.id.sui_head_right_txt));
        returnTo(talents, picker);
        waitFor(() -> "邀请成功".equals(toast()));
        String invitedNamed = api(named, "rapi.service.jobWantedReceivedPosition", "job_wanted_id", namedWanted).toString();
        assertTrue(invitedNamed, invitedNamed.contains("销售总监") && !invitedNamed.contains("售后总监"));

        click(talents.findViewById(R.id.job_wanted_anonymity_parent));
        waitFor(() -> rows(shownList(talents)).contains("十年集团财务经验"));
        assertFalse(rows(shownList(talents)).contains("匿名者"));
        assertTrue(rows(shownList(talents)).contains("未填写"));
        clickRow(shownList(talents), 0);
        Activity detail = next(talents);
        waitFor(() -> screenText(detail).contains("未填写"));
        click(detail.findViewById(R.id.job_wanted_leave_msg));
        ((EditText) detail.findViewById(R.id.reply_editor)).setText("可以聊聊吗");
        click(detail.findViewById(R.id.reply_send_btn));
        ListView comments = (ListView) detail.findViewById(R.id.job_wanted_list);
        waitFor(() -> rows(comments).contains("可以聊聊吗"));

        click(detail.findViewById(R.id.job_wanted_resume_parent));
        FuwuZhiweiActivity mine = next(detail);
        ListView positions = (ListView) mine.findViewById(R.id.fuwu_zhiwei_xlistview);
        waitFor(() -> rows(positions).contains("销售总监") && rows(positions).contains("售后总监"));
        clickRow(positions, 0);
        clickRow(positions, 1);
        click(mine.findViewById(R.id.sui_head_right_txt));
        returnTo(detail, mine);
        waitFor(() -> "求简历(2)".equals(((TextView) detail.findViewById(R.id.job_wanted_resume)).getText().toString()));
        String invited = api(other, "rapi.service.jobWantedReceivedPosition", "job_wanted_id", wanted).toString();
        assertTrue(invited, invited.contains("销售总监") && invited.contains("售后总监"));
    }
}
