/*
 * Drives the capital screens end to end: another member's entry is published through the API
 * first, so the list has a known amount to wait for and a known id to check the detail page
 * against. The signed-in member then fills the publish form with pick, which opens a selection
 * screen, taps rows and returns, and with a wheel screen for the type. The list activity opened
 * second stays in use for the detail, edit, close and reopen steps, and a final fresh list proves
 * the edit was stored.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelio.managersclub.rhdui.activity.circle.RhdAddFriendActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.capital.SendCapitalActivity;

import org.junit.Test;

import kankan.wheel.widget.WheelView;

/** J18: capital published with its fields, stages and type; listed and opened by another member, who contacts its publisher; the publisher edits, closes and reopens his own. */
public class CapitalJ18Test extends FuwuTestBase {

    /**
     * Opens the selection screen behind layoutId, taps each given row index in order and leaves
     * through the header's back control. With no rows given, nothing is checked, which the test
     * uses to reach the empty-field toast. returnTo runs last so the form is the current activity
     * again before the next step.
     */
    static void pick(Activity form, int layoutId, int... rows) throws Exception {
        click(form.findViewById(layoutId));
        Activity select = next(form);
        ListView list = (ListView) select.findViewById(R.id.alllist);
        for (int row : rows) {
            clickRow(list, row);
        }
        click(select.findViewById(R.id.sui_head_left_parent));
        returnTo(form, select);
    }

    @Test
    public void publishListOpenAndContact() throws Exception {
        // The other member's entry goes in through the API rather than the form, so its returned
        // id is at hand for the detail URL check further down.
        String other = member("13900000082", "陈创业", "2");
        String otherId = api(other, "rapi.service.pubmoney", "industry", ",2,", "stage", ",3,", "type", "2", "provide_plan", "0",
                "money", "2000", "money_unit", "1", "description", "寻找长三角经销商并购标的", "is_anonymous", "0")
                .getString("id");
        member("13900000081", "李投资", "2");
        Activity main = signIn("13900000081", "pw0081");
        Activity list = openService(main, R.id.fragment_renmai_capital_parent);
        ListView rows = (ListView) list.findViewById(R.id.find_capitaal_listview);
        // The list fills asynchronously, so the test waits for the other entry's amount of 2000
        // before using the screen.
        waitFor(() -> rows(rows).contains("2000"));
        click(list.findViewById(R.id.sui_head_right_txt));
        SendCapitalActivity send = next(list);
        pick(send, R.id.fuwu_capital_field_lay);         // nothing checked: still no field
        // Submitting with no field chosen must stop at the field toast, which is asserted before
        // any field is picked.
        click(send.findViewById(R.id.sui_head_right_img));
        assertEquals("请选择投资领域", toast());
        pick(send, R.id.fuwu_capital_field_lay, 0, 6);   // 电子商务, 汽车
        pick(send, R.id.fuwu_capital_stage_lay, 1);      // 天使轮
        click(send.findViewById(R.id.fuwu_capital_type_lay));
        Activity type = next(send);
        // The type is chosen on a wheel rather than a list, so this screen is handled here and not
        // through pick; the wheel is spun to position 1 and confirmed.
        spin((WheelView) type.findViewById(R.id.fuwu_zhiwei_filter_wheel1), 1);
        click(type.findViewById(R.id.fuwu_zhiwei_filter_ok));
        returnTo(send, type);
        ((EditText) send.findViewById(R.id.fuwu_capital_send_money_edit)).setText("500");
        ((EditText) send.findViewById(R.id.fuwu_capital_info)).setText("投资汽车后市场连锁项目");
        click(send.findViewById(R.id.sui_head_right_img));
        // Submitting goes through a confirm dialog that appears afterwards, so the test waits
        // until its positive button is shown before tapping it.
        waitFor(() -> inDialog(R.id.positive_button) != null && inDialog(R.id.positive_button).isShown());
        click(inDialog(R.id.positive_button));
        assertTrue(send.isFinishing());
        click(list.findViewById(R.id.sui_head_left_parent));
        // The list is opened again, so both amounts appear only if the new entry was stored
        // alongside the other one.
        Activity again = openService(main, R.id.fragment_renmai_capital_parent);
        ListView both = (ListView) again.findViewById(R.id.find_capitaal_listview);
        waitFor(() -> rows(both).contains("500") && rows(both).contains("2000"));
        assertTrue(rows(both).contains("电子商务 汽车") && rows(both).contains("陈创业"));
        // Row 1 is expected to be the other member's entry; the URL check on the detail confirms
        // it through the pid equal to the id returned when it was published.
        clickRow(both, 1);
        Activity detail = next(again);
        assertTrue(loadedUrl(detail), loadedUrl(detail).endsWith("investdetail.php?pid=" + otherId));
        // The detail's controls are found by fixed numeric ids and exist only once the page has
        // loaded, so each one is waited for before it is clicked.
        waitFor(() -> detail.findViewById(16443) != null);
        click(detail.findViewById(16443));
        assertTrue(next(detail) instanceof RhdAddFriendActivity);  // not friends yet: ask first

        // the publisher opens his own entry, edits its amount from the detail, closes and reopens it
        clickRow(both, 0);
        // Row 0 is expected to be the member's own entry, whose detail offers the edit control.
        Activity mine = next(again);
        waitFor(() -> mine.findViewById(17468) != null);
        click(mine.findViewById(17468));
        SendCapitalActivity edit = next(mine);
        EditText amount = (EditText) edit.findViewById(R.id.fuwu_capital_send_money_edit);
        // The edit form must open prefilled with the saved amount of 500.
        assertTrue(amount.getText().toString().equals("500"));
        amount.setText("800");
        click(edit.findViewById(R.id.sui_head_right_img));
        waitFor(() -> inDialog(R.id.positive_button) != null && inDialog(R.id.positive_button).isShown());
        click(inDialog(R.id.positive_button));
        // returnTo makes the detail current again, so its close and reopen controls can be
        // clicked.
        returnTo(mine, edit);
        click(mine.findViewById(17466));  // closed, then reopened
        // Each toggle swaps which of the two controls is present, so waiting for the other one
        // confirms that step took effect before the next click.
        waitFor(() -> mine.findViewById(17467) != null);
        click(mine.findViewById(17467));
        waitFor(() -> mine.findViewById(17466) != null);
        click(mine.findViewById(R.id.sui_head_left_parent));
        click(again.findViewById(R.id.sui_head_left_parent));
        // A freshly opened list showing 800 and no longer 500 shows the edit replaced the amount
        // instead of adding a second entry.
        ListView edited = (ListView) openService(main, R.id.fragment_renmai_capital_parent).findViewById(R.id.find_capitaal_listview);
        waitFor(() -> rows(edited).contains("800") && !rows(edited).contains("500"));
    }
}
