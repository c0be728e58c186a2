package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.groups.GroupListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.xlistview.XListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.util.List;

/**
 * Loads a group list on opening and lets the user search groups by the head's text.
 */
public final class RhdQZSearchGroupResultActivty extends RhdBaseActivity
		implements XListViewListener {

	private SuiHead head;

	static final String TAG = RhdQZSearchGroupResultActivty.class
			.getSimpleName();

	XListView resultList;
	GroupListAdapter groupAdapter;
	RhdGroup selectedGroup;

	/**
	 * groupListCallback handles the initial list and searchCallback handles keyword searches. The
	 * class names are the other way round.
	 */
	private ResponseListener<String> groupListCallback = new com.obmelio.managersclub.rhdui.activity.circle.SearchGroupCallback(this);
	private ResponseListener<String> searchCallback = new com.obmelio.managersclub.rhdui.activity.circle.GroupSearchCallback(this);
	ResponseListener<String> joinCallback = new com.obmelio.managersclub.rhdui.activity.circle.GroupSearchCallback2(this);

	InputMethodManager inputManager;

	@Override
	protected int getLayoutId() {
		return R.id.search_group_result_xlistview;
	}

	@Override
	public void onShow() {
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		head = (SuiHead) findViewById(R.id.search_group_result_activity_head);
		resultList = (XListView) findViewById(R.id.search_group_result_xlistview);
	}

	void searchGroup() {
		String searchKey = head.getSearchText();
		if (TextUtils.isEmpty(searchKey)) {
			Toast.makeText(RhdQZSearchGroupResultActivty.this, "输入内容为空",
					Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading("正在搜索...");
		RhdApiClient.getInstance().searchGroups(searchKey, searchCallback,
				TAG);
	}

	@Override
	public void onHide() {
		head.setAllListener(this);
		head.setRightTextColor(Color.WHITE);
		head.setTitleType(1);
		resultList.setXListViewListener(this);
		resultList.setPullRefreshEnable(false);
		resultList.setFooterDividersEnabled(false);
		resultList.setPullLoadEnable(false);
		groupAdapter = new GroupListAdapter();
		resultList.setAdapter(groupAdapter);
		resultList.setOnItemClickListener(new SearchGroupItemClickListener(
				RhdQZSearchGroupResultActivty.this));
		resultList.setOnTouchListener(new HideKeyboardTouchListener(
				RhdQZSearchGroupResultActivty.this));
		// The initial list request is not wrapped in showLoading. toggleViews(true) is undone by
		// SearchGroupCallback on both a result and an error.
		RhdApiClient.getInstance().loadGroupList(groupListCallback, TAG);
		toggleViews(true);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	class GroupSearchCallback {

		public void onStartRequest() {
		}

		public void onRequestError(String error) {
			showShortToast(error);
		}

		public void onCompleteRequest(String tag) {
			hideLoading();
		}

		public void onResultLoaded(String _tag) {
			ResponseParser parser = ParserFactory.getParser(_tag);
			if (parser != null) {
				Object result = parser.setTag(_tag).getResult();
				if (result != null) {
					groupAdapter.clear();
					// Unchecked cast to List. A null result keeps the previous rows, but the
					// footer is still reset.
					groupAdapter.addAll((List<?>) result);
					groupAdapter.notifyDataSetChanged();
				}
				resultList.onFooterPreparing();
			}
		}
	}

	class SearchGroupCallback {

		public void onStartRequest() {
		}

		public void onRequestError(String error) {
			showShortToast(error);
			toggleViews(false);
		}

		public void onCompleteRequest(String tag) {
			hideLoading();
		}

		public void onResultLoaded(String _tag) {
			ResponseParser parser = ParserFactory.getParser(_tag);
			// Returning here skips toggleViews(false), so the views stay as toggleViews(true) left
			// them.
			if (parser == null) {
				return;
			}
			Object result = parser.setTag(_tag).getResult();
			if (result instanceof List<?>) {
				List<?> groups = (List<?>) result;
				// An empty list does not clear the adapter. Rows from a search that already
				// finished survive.
				if (!groups.isEmpty()) {
					groupAdapter.clear();
					groupAdapter.addAll(groups);
					groupAdapter.notifyDataSetChanged();
					resultList.onFooterPreparing();
				}
			}
			toggleViews(false);
		}
	}

	class GroupSearchCallback2 {

		public void onStartRequest() {
		}

		public void onRequestError(String error) {
			showShortToast(error);
		}

		public void onCompleteRequest(String _tag) {
			hideLoading();
		}

		public void onResultLoaded(String _tag) {
			ResponseParser parser = ParserFactory.getParser(_tag);
			RhdResult res = parser != null ? parser.setTag(_tag) : null;
			// Status 0 means the request went through. Otherwise the server's message is shown,
			// and a missing result shows a fixed failure.
			if (res != null) {
				if (res.getStatusCode() == 0) {
					showShortToast("申请入群成功");
				} else {
					showShortToast(res.getMsg());
				}
			} else {
				showShortToast("申请入群失败");
			}
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.search_group_result_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_txt:
			searchGroup();
			break;
		default:
			break;
		}
	}
}
