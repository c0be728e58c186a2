/*
 * Checks the events list in two ways. Through the UI, a member opens the services entry for
 * events, opens the first event, signs up with a note and reopens it to see the joined state, then
 * opens the last row, which is an ended event. Separately, the parser for ACTIVITY_LIST is fed raw
 * answers to show how open and ended events are merged into one list. The UI part counts rows past
 * the list's header views, as FuwuTestBase's rows and clickRow do.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelio.managersclub.rhdbeans.EventListEntity;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdnetwork.RequestCodes;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.fuwu.event.FuwuHuodongWebActivity;

import org.junit.Test;

import java.util.List;

/** J20: the events list from the data file; an open event opened and joined; an ended one shown as ended. */
public class EventsJ20Test extends FuwuTestBase {

    @Test
    public void listOpenAndJoin() throws Exception {
        // member() sets the password to "pw" plus the mobile from index 7 on, here "0031", which
        // is why sign-in uses pw0031.
        member("13900000031", "钱敏", "2");
        Activity main = signIn("13900000031", "pw0031");
        Activity events = openService(main, R.id.fragment_renmai_huodong_parent);
        ListView rows = (ListView) events.findViewById(R.id.find_capitaal_listview);
        // The list fills asynchronously, so the test waits for the event title before clicking.
        waitFor(() -> rows(rows).contains("华东区总经理沙龙"));

        clickRow(rows, 0);
        FuwuHuodongWebActivity detail = next(events);
        waitFor(() -> screenText(detail).contains("我要参加"));
        click(detail.findViewById(R.id.common_web_sourcing_add));
        Activity join = next(detail);
        ((EditText) join.findViewById(R.id.activity_huodong_jion_content)).setText("带两位同事参加");
        click(join.findViewById(R.id.sui_head_right_img));
        // Submitting the join form closes it, so finishing is the sign that the sign-up went
        // through.
        waitFor(join::isFinishing);

        // The same first row, reopened after joining, offers contact with the event's secretary
        // instead of the join button.
        clickRow(rows, 0);
        FuwuHuodongWebActivity again = next(events);
        waitFor(() -> screenText(again).contains("联系活动秘书"));
        assertFalse(screenText(again).contains("我要参加"));

        // the ended event, listed after the open ones, says so and takes no sign-up
        assertTrue(rows(rows).contains("华北区售后经理交流会"));
        // The adapter count includes header and footer views, and clickRow adds the header count
        // back. With a count of 6, one header and one footer, the index is 3 and clickRow clicks
        // position 4, which is the last event.
        clickRow(rows, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() - 1);
        FuwuHuodongWebActivity ended = next(events);
        waitFor(() -> screenText(ended).contains("已结束"));
        assertFalse(screenText(ended).contains("我要参加"));
    }

    /** The events answer read as one list: open ones, a separator, then the ended ones; or the server's refusal. */
    @Test
    public void eventListAnswerPutsEndedAfterASeparator() {
        ResponseParser parser = ParserFactory.getParser(RequestCodes.ACTIVITY_LIST);
        List<FuwuHuodongEntity> both = ((EventListEntity) parser.parse("{\"statusCode\":0,"
                + "\"activityList\":[{\"id\":\"31\"},{\"id\":\"33\"}],\"endedActivity\":[{\"id\":\"32\"}]}")
                .getResultObj()).getList();
        // Two open events and one ended event make 4 entries, because a separator with id "-1"
        // sits between the two groups.
        assertEquals(4, both.size());
        assertEquals("1", both.get(1).getStatus());
        assertEquals("-1", both.get(2).getId());  // the separator
        assertEquals("32", both.get(3).getId());
        assertEquals("-1", both.get(3).getStatus());

        // With no open events, no separator is added, so only the ended entry is listed.
        List<FuwuHuodongEntity> endedOnly = ((EventListEntity) parser.parse("{\"statusCode\":0,\"activityList\":[],"
                + "\"endedActivity\":[{\"id\":\"32\"}]}").getResultObj()).getList();
        assertEquals(1, endedOnly.size());
        assertEquals("-1", endedOnly.get(0).getStatus());

        // With no ended events there is no separator either.
        List<FuwuHuodongEntity> openOnly = ((EventListEntity) parser.parse("{\"statusCode\":0,"
                + "\"activityList\":[{\"id\":\"31\"}],\"endedActivity\":[]}").getResultObj()).getList();
        assertEquals(1, openOnly.size());

        // A non-zero statusCode yields a result that carries the server's code and message instead
        // of a list.
        RhdResult refused = parser.parse("{\"statusCode\":100,\"msg\":\"请重新登录\"}");
        assertEquals(100, refused.getStatusCode());
        assertEquals("请重新登录", refused.getMsg());
    }
}
