/*
 * Shows a pull-to-refresh list of activities, and the request goes to one of two endpoints chosen
 * by the intent's "sign" extra, which onInitData reads. A parser chosen from the request path
 * parses each response, and parseList keeps only a successful EventListEntity result. renderList
 * records the last item's id as the paging cursor and, on the first page, stores the first item's
 * id in the user session. Tapping a row whose id is not "-1" opens the activity's web detail page
 * with that id.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.EventListEntity;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.adapter.HuodongListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

/**
 * 活动vu
 */
public class FuwuHuodongActivity extends RhdBaseListActivity<FuwuHuodongEntity> {
	private static final String TAG = FuwuHuodongActivity.class.getSimpleName();

	private SuiHead head;
	private int signType;

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return false;
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected int getLayoutId() {
		return R.id.find_capitaal_listview;
	}

	@Override
	public int getListViewId() {
		return R.id.find_capitaal_listview;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected RhdListEntity<FuwuHuodongEntity> parseList(RhdResult result) {
		if (null != result) {
			if (result.getStatusCode() == 0) {
				Serializable s = result.getResultObj();
				if (s instanceof EventListEntity) {
					return (EventListEntity) s;
				}
			} else {
				if (result.getMsg() != null) {
					showShortToast(result.getMsg());
				}
			}
		}
		return null;
	}

	@Override
	protected RhdResult parseResponse(String path, String body) {
		ResponseParser parser = ParserFactory.getParser(path);
		RhdResult result = null;
		if (null != parser) {
			result = parser.parse(body);
		}
		return result;
	}

	@Override
	protected void renderList(List<FuwuHuodongEntity> list) {
		if (list != null && list.size() > 0) {
			// The cursor is the id of the last item, and onNoDataAvailable passes it to the next
			// request; an empty or null list leaves the previous cursor unchanged.
			cursor = list.get(list.size() - 1).getId();
			// Only on page 1 does the first item's id become the session's activity id, so later
			// pages do not overwrite it.
			if (pageIndex == 1) {
				String id = list.get(0).getId();
				UserSessionManager.getInstance().setActivityId(id);
			}
		}
	}

	@Override
	protected void onNoDataAvailable() {
		// Only a "sign" extra of exactly 1 selects the signed-activities endpoint; a missing extra
		// defaults to 0, and any value other than 1 requests all activities.
		if (signType == 1) {
			RhdApiClient.getInstance().requestSignedActivities(cursor, callback, TAG);
		} else {
			RhdApiClient.getInstance().requestActivities(cursor, callback, TAG);
		}
	}

	@Override
	protected boolean shouldRequest(boolean refresh) {
		return false;
	}

	@Override
	protected String getCachePrefix() {
		return TAG;
	}

	@Override
	protected RhdBaseListAdapter<FuwuHuodongEntity> createAdapter() {
		return new HuodongListAdapter();
	}

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.list_activity_head);
		head.setLeftListener(this);
		head.setRightImgVisibility(View.GONE);
		head.setRightTxtVisibility(View.GONE);
		head.setTitle("活动");
		signType = getIntent().getIntExtra("sign", 0);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_huodong_activity_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		}
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listView.getAdapter().getItem(position);
		if (item instanceof FuwuHuodongEntity) {
			FuwuHuodongEntity entity = (FuwuHuodongEntity) item;
			// An id of "-1" marks a row that is not opened; equals is called on the id, so a null
			// id would throw.
			if (entity.getId().equals("-1")) {
				return;
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("id", entity.getId());
				Intent intent = new Intent(this, FuwuHuodongWebActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

}
