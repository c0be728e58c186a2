/*
 * Points shop: a paged product list with load-more enabled, plus the user's current points
 * balance. Products are requested with the base class cursor, which renderList moves to the last
 * product's id after each page. parseList keeps only RhdProductListEntity results. onRequestResult
 * also copies the "jifen" field of each reply into the balance text and the user session. The
 * product detail and charge screens both open with request code 1, and closing either one
 * refreshes the list.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdProductEntity;
import com.obmelio.managersclub.rhdbeans.RhdProductListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商城列表
 */
public class RhdShopActivity extends RhdBaseListActivity<RhdProductEntity> {
    public static String TAG = RhdShopActivity.class.getSimpleName();
    private SuiHead head;
    private View prepaidView;
    private View recordView;
    private TextView coinText;

    @Override
    protected void onInitData() {
        head = (SuiHead) findViewById(R.id.main_activity_head);
        prepaidView = findViewById(R.id.prepaid);
        recordView = findViewById(R.id.shop_record);
        coinText = (TextView) findViewById(R.id.current_virtual_coin);
    }

    @Override
    public void onLoadData() {
        head.setLeftListener(this);
        head.setRightListener(this);
        prepaidView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        // The base class onLoadData runs after the click listeners are attached, and this class
        // starts no load of its own.
        super.onLoadData();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull refresh follows the base class setting, while load-more is forced on below.
        return super.isPullRefreshEnabled();
    }

    @Override
    protected boolean isPullLoadEnabled() {
        return true;
    }

    @Override
    public int getListViewId() {
        return R.id.shop_item_list;
    }

    @Override
    protected RhdBaseListAdapter<RhdProductEntity> createAdapter() {
        return new ShopProductAdapter(RhdShopActivity.this);
    }

    @Override
    protected void onNoDataAvailable() {
        // cursor holds what renderList last stored, the id of the previous page's last product, or
        // else the base class's starting value.
        RhdApiClient.getInstance().requestProducts(cursor, callback, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.id.shop_content;
    }

    @Override
    protected RhdListEntity<RhdProductEntity> parseList(RhdResult result) {
        Serializable ser = result.getResultObj();
        // Any result object that is not an RhdProductListEntity, including null, gives null.
        return ser instanceof RhdProductListEntity ? (RhdProductListEntity) ser : null;
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position,
                               long id) {
        // The row is read from the list view's adapter, and rows that are not RhdProductEntity are
        // ignored.
        Object obj = listView.getAdapter().getItem(position);
        if (obj instanceof RhdProductEntity) {
            RhdProductEntity detail = (RhdProductEntity) obj;
            Intent i = new Intent(RhdShopActivity.this, RhdShopItemDetailActivity.class);
            // The detail screen gets the product and the entrance "shoplist". Request code 1 makes
            // its return refresh the list.
            i.putExtra("entity", detail);
            i.putExtra("entrance", "shoplist");
            startActivityForResult(i, 1);
        }
    }

    @Override
    protected void renderList(List<RhdProductEntity> list) {
        if (list != null && list.size() > 0) {
            // A page ending with product id "37" sets cursor to "37". An empty list, or a null
            // last element, leaves cursor unchanged.
            RhdProductEntity productEntity = list.get(list.size() - 1);
            if (productEntity != null) {
                cursor = productEntity.getId();
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.id.id_waiting_layout;
    }

    @Override
    public void onRequestResult(RhdResult result) {
        // The base class handling runs first, and a null result stops here.
        super.onRequestResult(result);

        if (result == null) {
            return;
        }
        Map<String, Object> maps = result.getOtherFields();
        if (maps != null) {
            // The balance is updated only when "jifen" is a String. For example, "120" is shown
            // and stored through setExtraI, while a value of any other type is ignored.
            Object temp = maps.get("jifen");
            if (temp instanceof String) {
                String intergral = (String) temp;
                coinText.setText(intergral);
                UserSessionManager.getInstance().setExtraI(intergral);
            }
        }
    }

    @Override
    public SuiHead getHeadView() {
        // Returns null even though head is found and given listeners in this class.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by the product detail and the charge screen. Any return from
        // either, whatever the result code, calls onRefresh.
        switch (requestCode) {
            case 1:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sui_head_left_parent:
                finish();
                break;
            case R.id.sui_head_right_txt:
                // The right header text opens the points explanation page in the help web view.
                IntentLauncher.startHelpWeb(this, "http://app.example/interface/h5/jifenshuoming.php", "积分说明", false);
                break;
            case R.id.prepaid:
                startActivityForResult(new Intent(this, RhdShopChargeActivity.class), 1);
                break;
            case R.id.shop_record:
                // Opens the shop records with an empty string argument.
                IntentLauncher.startShopRecords(this, "");
                break;
            default:
                break;
        }
    }
}
