/*
 * Lists the user's trade records page by page, with pull-to-refresh and pull-to-load enabled and
 * paging left to RhdBaseListActivity. Each request calls RhdApiClient.getTradeRecordList with the
 * shared cursor. parseList extracts a RhdTradeRecordListEntity from the result, and renderList
 * moves the cursor to the id of the page's last record. Tapping a record of type "1" opens
 * RhdShopItemDetailActivity in record mode.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordEntity;
import com.obmelio.managersclub.rhdbeans.RhdTradeRecordListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RhdShopRecordsActivity extends
		RhdBaseListActivity<RhdTradeRecordEntity> {

	public static final String simpleName = RhdShopRecordsActivity.class
			.getSimpleName();

	private SuiHead head;
	
	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shop_record;
	}
	
	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.main_activity_head);
	}
	
	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	public String getTag() {
		return simpleName;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		// The back listener is set before the base class finishes its own onLoadData work.
		super.onLoadData();
	}

	/**
	 * Returns null when the result is null or carries any other type.
	 */
	@Override
	protected RhdListEntity<RhdTradeRecordEntity> parseList(RhdResult result) {
		RhdListEntity<RhdTradeRecordEntity> entity = null;
		if (result != null) {
			Serializable o = result.getResultObj();
			if (o instanceof RhdTradeRecordListEntity) {
				entity = (RhdTradeRecordListEntity) o;
			}
		}

		return entity;
	}
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the list view's own adapter by position; non-record objects and
		// records whose type is not "1" are ignored.
		Object obj = listView.getAdapter().getItem(position);
		if (obj instanceof RhdTradeRecordEntity) {
			RhdTradeRecordEntity entity = (RhdTradeRecordEntity) obj;
			if ("1".equals(entity.getCType())) {
				Intent intent = new Intent(this, RhdShopItemDetailActivity.class);
				// These keys and the "recordlist" value must match what RhdShopItemDetailActivity
				// reads in onInit and compares in onLoadData.
				intent.putExtra("entityRecord", entity);
				intent.putExtra("entrance", "recordlist");
				startActivity(intent);
			}			
	   }
	}
	
	/**
	 * Only advances the paging cursor; a null or empty page leaves it unchanged, so the next
	 * request repeats the same cursor. Example: a page whose last record has id 57 makes the next
	 * request pass 57 as the cursor.
	 */
	@Override
	protected void renderList(List<RhdTradeRecordEntity> extra) {
		if (extra != null && extra.size() > 0) {
			cursor = (extra.get(extra.size() - 1)).getId();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected void onNoDataAvailable() {
		// Uses the cursor left by the latest renderList call and reports back through the
		// inherited callback.
		RhdApiClient.getInstance().getTradeRecordList(cursor, callback, simpleName);
	}

	@Override
	protected int getLayoutId() {
		return R.id.shop_record_item_list;
	}

	@Override
	public int getListViewId() {
		return R.id.shop_record_item_list;
	}

	@Override
	protected RhdBaseListAdapter<RhdTradeRecordEntity> createAdapter() {
		return new TradeRecordAdapter(this);
	}

}
