/*
 * Shows a paged, pull-to-refresh list of job-position entries and switches to an empty-state
 * layout when nothing has been loaded. It overrides hooks of RhdBaseListActivity to supply the
 * layout and view ids, the adapter, the page request and how the response is parsed. Paging runs
 * on the inherited cursor: renderList moves it to the last item's id, and onNoDataAvailable sends
 * it with the next request. Tapping a row opens that position's web detail page through
 * IntentLauncher.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.PositionListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.adapter.PositionAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class RhdMineDiliverResumeActivity extends RhdBaseListActivity<FuwuZhiweiEntity> {

	/**
	 * This one string is returned by getTag() and is also the request tag passed to requestList.
	 */
	private static final String deliverResumeTag = RhdMineDiliverResumeActivity.class
			.getSimpleName();
	
	private RelativeLayout emptyLayout;
	
	private SuiHead header;

	@Override
	public String getTag() {
		return deliverResumeTag;
	}

	@Override
	public SuiHead getHeadView() {
		return header;
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mine_activity_listview;
	}

	@Override
	protected void onInitData() {
		// Both views are looked up here, so this must run before onLoadData, which uses header,
		// and before appendList, which toggles emptyLayout.
		header=(SuiHead) findViewById(R.id.mine_job_head);
		emptyLayout=(RelativeLayout) findViewById(R.id.activity_capital_null);
	}

	@Override
	public void onLoadData() {
		header.setRightTxtVisibility(View.GONE);
		header.setRightImgVisibility(View.GONE);
		header.setLeftListener(this);
		loadPage(false);
		toggleViews(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		}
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
		return R.id.mine_job_listview;
	}

	@Override
	protected RhdBaseListAdapter<FuwuZhiweiEntity> createAdapter() {
		return new PositionAdapter(0);
	}

	@Override
	protected void onNoDataAvailable() {
		// Asks the server for the list from the current cursor. The reply reaches the inherited
		// callback under deliverResumeTag.
		RhdApiClient.getInstance().requestList(cursor, callback,
				deliverResumeTag);
	}

	@Override
	protected String getCachePrefix() {
		return "MyActivePrefix";
	}

	@Override
	protected int getLayoutId() {
		return R.id.mine_job_listview;
	}

	@Override
	protected RhdListEntity<FuwuZhiweiEntity> parseList(RhdResult rhdResult) {
		// Returns null when there is no result or its payload is not a PositionListEntity. Any
		// PositionListEntity is passed back as it is, typed as RhdListEntity<FuwuZhiweiEntity>.
		if (rhdResult != null) {
			Serializable resultObj = rhdResult.getResultObj();
			if (resultObj instanceof PositionListEntity) {
				PositionListEntity eventListEntity = (PositionListEntity) resultObj;
				return eventListEntity;
			}
		}
		return null;
	}

	@Override
	protected RhdResult parseResponse(String tag, String rawData) {
		// The parser is picked by request tag. An unknown tag gives a null result instead of an
		// exception.
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			return parser.parse(rawData);
		} else {
			return null;
		}
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored. The item is read from listView's own adapter at the raw position,
		// not from the adapter field.
		if (position > 0) {
			Object clickItem = listView.getAdapter().getItem(position);
			if (clickItem instanceof FuwuZhiweiEntity) {
				FuwuZhiweiEntity entity = (FuwuZhiweiEntity) clickItem;
				IntentLauncher.startMineZhiweiWeb(this, 1,
						entity);
			}
		}
	}

	@Override
	protected void renderList(List<FuwuZhiweiEntity> list) {
		if (list != null && list.size() > 0) {
			// Only the cursor is updated here. For a page whose ids are [12, 9, 5], cursor becomes
			// 5, the id of the last element, whatever its size.
			FuwuZhiweiEntity maxIdItem = list.get(list.size() - 1);
			cursor = maxIdItem.getId();
		}
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected void appendList(List<FuwuZhiweiEntity> list) {
		super.appendList(list);
		// Runs after every append. At least one row shows the list, and zero rows show
		// emptyLayout.
		if (adapter.getCount() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
}
