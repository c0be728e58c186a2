/*
 * Group search screen that requests a list of groups on open and lets the user search by keyword.
 * onLoadData sets the head's title type and configures the list with both pull gestures off. It
 * also attaches item-click and touch listeners built with this activity, then requests the group
 * list through groupListCallback. The head's right text calls searchGroup, which sends the typed
 * key to searchGroups with searchCallback.
 */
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

public final class RhdQZSearchGroupResultActivty extends RhdBaseActivity
		implements XListViewListener {

	private SuiHead head;

	static final String TAG = RhdQZSearchGroupResultActivty.class
			.getSimpleName();

	XListView resultList;
	GroupListAdapter groupAdapter;
	RhdGroup selectedGroup;

	private ResponseListener<String> groupListCallback = new SearchGroupCallback(this);
	private ResponseListener<String> searchCallback = new GroupSearchCallback(this);
	/**
	 * Package-private, unlike the other two callbacks, so other classes in this package can reach
	 * it.
	 */
	ResponseListener<String> joinCallback = new GroupSearchDetailCallback(this);

	InputMethodManager inputManager;

	@Override
	protected int getLayoutId() {
		return R.id.search_group_result_xlistview;
	}

	@Override
	public void onSetupViews() {
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		head = (SuiHead) findViewById(R.id.search_group_result_activity_head);
		resultList = (XListView) findViewById(R.id.search_group_result_xlistview);
	}

	/**
	 * Reads the key from the head's search text. An empty key shows a toast and sends nothing;
	 * otherwise a loading indicator is shown before the request.
	 */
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
	public void onLoadData() {
		head.setAllListener(this);
		head.setRightTextColor(Color.WHITE);
		head.setTitleType(1);
		resultList.setXListViewListener(this);
		// Both pull gestures are off, so onRefresh and onLoadMore are left empty.
		resultList.setPullRefreshEnable(false);
		resultList.setFooterDividersEnabled(false);
		resultList.setPullLoadEnable(false);
		groupAdapter = new GroupListAdapter();
		resultList.setAdapter(groupAdapter);
		resultList.setOnItemClickListener(new SearchGroupItemClickListener(
				RhdQZSearchGroupResultActivty.this));
		resultList.setOnTouchListener(new HideKeyboardTouchListener(
				RhdQZSearchGroupResultActivty.this));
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
