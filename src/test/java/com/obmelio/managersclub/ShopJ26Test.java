/*
 * Finds products by title among the shop adapter's RhdProductEntity items and opens their detail
 * screens with performItemClick. The shop starts each detail screen for a result. open stores that
 * intent in the shared static field opened, so the test can later hand RESULT_OK back to the shop
 * itself, after which the shown balance refreshes. The balance goes from 100 to 50 after the
 * notebook, and the ticket then draws the charge offer. The records list is read last, and its
 * first data row opens a detail that shows the exchanged state.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.rhdbeans.RhdProductEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J26: the points shop lists the products with the balance; the user exchanges one he can pay for,
 * is offered a charge for one he cannot, and finds the exchange in the records, marked as exchanged.
 */
public class ShopJ26Test extends AppTestBase {

    @Test
    public void listsExchangesAndRecords() throws Exception {
        registerAccount("13966660001", "pw6001", "沈四");
        Activity main = signIn("13966660001", "pw6001");
        click(main.findViewById(R.id.sui_bottom_wode_lay));
        click(main.findViewById(R.id.wode_shop_parent));
        Activity shop = next(main);
        ListView list = (ListView) shop.findViewById(R.id.shop_item_list);
        TextView coins = (TextView) shop.findViewById(R.id.current_virtual_coin);
        waitFor(() -> position(list, "年度峰会门票") >= 0 && position(list, "俱乐部定制笔记本") >= 0);
        // The new account's starting balance is 100.
        assertEquals("100", coins.getText().toString());

        Activity notebook = open(shop, list, "俱乐部定制笔记本");
        // The detail screen holds exactly one price-and-exchange bar.
        assertEquals(1, ((ViewGroup) notebook.findViewById(R.id.fuwei_webview_texts)).getChildCount());  // one price-and-exchange bar
        click(notebook.findViewById(R.id.trade_btn));
        // The dialog's negative_button confirms the exchange.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        waitFor(notebook::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Hands the detail screen's result to the shop through its shadow; only then does the
        // balance text change to 50.
        shadowOf(shop).receiveResult(opened, Activity.RESULT_OK, null);
        waitFor(() -> "50".equals(coins.getText().toString()));

        Activity ticket = open(shop, list, "年度峰会门票");
        click(ticket.findViewById(R.id.trade_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        // Confirming the ticket with 50 left brings up a second dialog offering a charge.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(screenText(offer.getWindow().getDecorView()).contains("您的积分不足, 是否前往充值?"));

        click(shop.findViewById(R.id.shop_record));
        Activity records = next(shop);
        waitFor(() -> screenText(records).contains("50\n俱乐部定制笔记本"));
        ListView recordList = (ListView) records.findViewById(R.id.shop_record_item_list);
        // ListView positions count header views, so the header count is the position of the first
        // record.
        int row = recordList.getHeaderViewsCount();
        recordList.performItemClick(recordList.getAdapter().getView(row, null, recordList), row, row);
        Activity exchanged = next(records);
        assertEquals("已兑换", ((TextView) exchanged.findViewById(R.id.trade_btn)).getText().toString());
    }

    /**
     * Searches the adapter items in order and matches only RhdProductEntity titles. It returns -1
     * while there is no adapter or no match, so waitFor can poll it with >= 0.
     */
    static int position(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RhdProductEntity && title.equals(((RhdProductEntity) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The intent of the last detail screen opened by open, overwritten on each call and passed
     * back by receiveResult.
     */
    private static Intent opened;

    /** Taps the product in the list; answers the detail screen the shop opens for a result. */
    static Activity open(Activity shop, ListView list, String title) throws Exception {
        int p = position(list, title);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        // Peeks rather than takes, so the started activity stays in the shadow's queue.
        opened = shadowOf(shop).peekNextStartedActivityForResult().intent;
        return next(shop);
    }
}
