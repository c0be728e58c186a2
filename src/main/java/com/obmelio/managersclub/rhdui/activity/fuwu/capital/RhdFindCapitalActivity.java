/*
 * Lists capital entries page by page, either all entries or only the user's own, chosen by the
 * "sign" extra. The base list activity drives loading: onNoDataAvailable requests the page after
 * cursor, and parseResponse and parseList turn the response into a CapitalListEntity. renderList
 * then moves cursor to the last item shown. Tapping an item opens CapitalInfoActivity, and the
 * header's right text opens SendCapitalActivity for a new entry.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.CapitalListEntity;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdui.chat.CapitalListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

/**
 * 找资金页
 */
public class RhdFindCapitalActivity extends RhdBaseListActivity<FuwuCapitalEntity> {
	
    private static final String TAG = RhdFindCapitalActivity.class.getSimpleName();
    
	/**
	 * Read from "sign" in beforeCreate, defaulting to 0. Any non-zero value requests the user's
	 * own entries, but only 1 changes the title, so sign 2 lists own entries under the general
	 * title.
	 */
	private int mode;
	
	private SuiHead head;
	
	private RelativeLayout emptyView;

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.list_activity_head);
		emptyView = (RelativeLayout) findViewById(R.id.activity_capital_null);
	}

	
	@Override
	public void onLoadData() {
		head.setTitle("找资金");
		// The general title is set first and replaced only for mode 1.
		if(mode == 1) {
			head.setTitle("我发布的资金");
		}
		head.setRightText("我要投资");
		head.setRightTextColor(getResources().getColor(android.R.color.white));
		head.setRightImgVisibility(View.GONE);
		head.setRightListener(this);
		head.setLeftListener(this);
		
		loadPage(false);
	}

	
	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	
	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}
	
	
	@Override
	public int getListViewId() {
		return R.id.find_capitaal_listview;
	}

	
	@Override
	protected RhdBaseListAdapter<FuwuCapitalEntity> createAdapter() {
		return new CapitalListAdapter();
	}
	
	
	@Override
	protected void onNoDataAvailable() {
		boolean isMine = mode != 0;
		// cursor is null on the first request and after an empty page, and holds the last shown id
		// otherwise.
		RhdApiClient.getInstance().getMoneyList(cursor, isMine, callback, TAG);
	}


	@Override
	protected String getCachePrefix() {
		return "findcapital_page";
	}

	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	
	@Override
	protected RhdListEntity<FuwuCapitalEntity> parseList(RhdResult result) {
		// Returns null when there is no result or its object is not a CapitalListEntity.
		if (result != null) {
			Serializable obj = result.getResultObj();
			if (obj instanceof CapitalListEntity) {
				return (CapitalListEntity) obj;
			}
		}
		return null;
	}
	

	@Override
	protected RhdResult parseResponse(String type, String responseBody) {

		// The response type selects the parser; an unknown type gives a null result.
		ResponseParser parser = ParserFactory.getParser(type);
		if (parser != null) {
			return parser.parse(responseBody);
		}
		return null;
	}
	
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items that are not FuwuCapitalEntity are ignored, so those taps do nothing.
		Object obj = listView.getAdapter().getItem(position);
		if (obj instanceof FuwuCapitalEntity) {
			FuwuCapitalEntity entity = (FuwuCapitalEntity) obj;
			Bundle bundle = new Bundle();
			bundle.putString("id", entity.getId());
			// "id" and "is_del" are the keys CapitalInfoActivity reads in onLoadData.
			bundle.putString("is_del", entity.getIs_del());
			Intent intent = new Intent(this, CapitalInfoActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}
	}

	
	@Override
	protected void renderList(List<FuwuCapitalEntity> list) {
		if(list != null && !list.isEmpty()) {
			// For a page with ids a, b, c the cursor becomes "c", so the next request continues
			// after it; an empty or null page resets it to null.
			cursor = list.get(list.size() - 1).getId();
		} else {
			cursor = null;
		}
	}

	
	@Override
	protected int getViewId() {
		return 0;
	}
	

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	
	@Override
	protected void beforeCreate() {
		Intent intent = getIntent();
		mode = intent.getIntExtra("sign", 0);
	}

	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_find_capital_layout;
	}

	
	@Override
	public String getTag() {
		return TAG;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the detail page (code 1) and the new-entry page (code 2) are left to the
		// base class.
		super.onActivityResult(requestCode, resultCode, data);		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_txt:
			// Customer managers cannot publish; other users must also pass checkUserStatus.
			if(isCustomerManager()){
				showShortToast("客户经理不能进行此操作");
				break;
			}
			if (checkUserStatus()) {
				startActivityForResult(new Intent(this, SendCapitalActivity.class), 2);
			}
			break;

		default:
			break;
		}
	}

}
