/*
 * Shows a pull-to-refresh list of surveys loaded page by page. onNoDataAvailable requests a page
 * with the current cursor. Responses go through parseResponse and parseList. renderList then moves
 * the cursor to the last row's id, so the next request continues after it. Tapping an open survey
 * starts SurveyDetailActivity with its id, while a survey whose status is "1" only shows a toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.rescearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.DiaoyanEntity;
import com.obmelio.managersclub.rhdbeans.RhdDiaoyanListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.adapter.DiaoyanListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class FuwuDiaoyanActivity extends RhdBaseListActivity<DiaoyanEntity> {
	private static final String TAG = FuwuDiaoyanActivity.class.getSimpleName();
	private SuiHead headView;

	@Override
	public void onInitData() {
		// The head's left area routes to onClick, which finishes the activity; the right image is
		// hidden.
		headView = (SuiHead) findViewById(R.id.list_activity_head);
		headView.setLeftListener(this);
		headView.setRightImgVisibility(View.GONE);
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public int getListViewId() {
		return R.id.find_diaoyan_listview;
	}

	@Override
	protected RhdListEntity<DiaoyanEntity> parseList(RhdResult result) {
		Serializable obj = result.getResultObj();
		// Only a RhdDiaoyanListEntity result counts as a list; any other result object, including
		// null, yields null.
		if(obj instanceof RhdDiaoyanListEntity) {
			return (RhdDiaoyanListEntity) obj;
		} else {
			return null;
		}
	}

	@Override
	protected void renderList(List<DiaoyanEntity> data) {
		// Only the cursor is updated here; an empty or null page leaves it unchanged, so the next
		// request repeats the same cursor.
		if(data != null && data.size() > 0) {
			cursor = data.get(data.size() - 1).getId();
		}
	}

	@Override
	protected RhdResult parseResponse(String key, String result) {
		// The parser is looked up by request key; a key with no registered parser yields null
		// instead of a result.
		ResponseParser parser = ParserFactory.getParser(key);
		return null == parser ? null : parser.parse(result);

	}

	@Override
	protected RhdBaseListAdapter<DiaoyanEntity> createAdapter() {
		return new DiaoyanListAdapter();
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object itemObj = listView.getAdapter().getItem(position);
		// Items that are not DiaoyanEntity are ignored, so such a tap does nothing.
		if(itemObj instanceof DiaoyanEntity) {
			DiaoyanEntity entity = (DiaoyanEntity) itemObj;
			// Status "1" marks an ended survey: only a toast is shown and no detail screen opens.
			if("1".equals(entity.getStatus())) {// 已结束
				Toast.makeText(this, "该调研已结束", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, SurveyDetailActivity.class);
				// The key "id" matches the extra SurveyDetailActivity.onLoadData reads with
				// getStringExtra.
				intent.putExtra("id", entity.getId());
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onNoDataAvailable() {
		// Requests the page after cursor; callback receives the response and TAG labels the
		// request.
		RhdApiClient.getInstance().getDiaoyanList(cursor, callback, TAG);
	}

	@Override
	protected void onListReady() {
		// Installs a swipe filter that allows swiping on every row.
		listView.setInterceptTouchListener(new TouchInterceptListener(FuwuDiaoyanActivity.this));
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected String getCachePrefix() {
		return TAG;
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	protected boolean shouldRequest(boolean isForceRecover) {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_diaoyan_layout;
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
	public void onRequestResult(RhdResult result) {
		super.onRequestResult(result);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}
}
