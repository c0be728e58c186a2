/*
 * Shows a paged, pull-to-refresh list of projects, loading either the user's own projects or all
 * projects depending on the "sign" intent extra, where 1 means own. onNoDataAvailable sends the
 * request with the current cursor, and renderList moves that cursor to the last shown item's id so
 * the next load continues from there. Tapping an item opens ProjectInfoActivity with request code
 * 1, and the header's right text opens SendProjectActivity with request code 2. onActivityResult
 * uses those two codes to refresh or patch the list.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdbeans.ProjectListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.chat.ProjectListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class FindProjectActivity extends RhdBaseListActivity<FuwuProjectEntity> {

	private static final String tag = FindProjectActivity.class
			.getSimpleName();

	private SuiHead head;
	private RelativeLayout emptyLayout;
	/**
	 * Copy of the "sign" extra, 0 when it is absent; 1 selects the user's own projects. It is
	 * assigned only in onNoDataAvailable and read by renderList and onActivityResult.
	 */
	private int signMode;

	@Override
	public void onInitData() {
		head = (SuiHead) findViewById(R.id.xiangmu_activity_head);
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_project_null);
		
		head.setRightListener(this);
		head.setRightTextColor(getResources().getColor(android.R.color.white));
		head.setLeftListener(this);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	public int getListViewId() {
		return R.id.find_project_listview;
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected RhdBaseListAdapter<FuwuProjectEntity> createAdapter() {
		return new ProjectListAdapter();
	}

	@Override
	protected void onListReady() {
		listView.setInterceptTouchListener(new FindProjectSwipeListener(this));
	}

	@Override
	protected boolean shouldRequest(boolean refresh) {
		return false;
	}
	@Override
	protected void onNoDataAvailable() {
		// The mode is re-read on every load, so renderList and onActivityResult see the same mode
		// as the request just made.
		signMode = getIntent().getIntExtra("sign", 0);
		if(signMode==1){
			RhdApiClient.getInstance().loadMyProjectList(cursor, callback, tag);
		} else {
			RhdApiClient.getInstance().loadProjectList(cursor, callback, tag);
		}
		
	}
	
	@Override
	protected String getCachePrefix() {
		return tag;
	}

	@Override
	protected int getLayoutId() {
		return R.id.find_project_listview;
	}

	@Override
	protected RhdListEntity<FuwuProjectEntity> parseList(RhdResult rresult) {
		Serializable obj = rresult.getResultObj();
		RhdListEntity<FuwuProjectEntity> entity = null;
		if (obj instanceof ProjectListEntity) {
			entity = (ProjectListEntity) obj;
		}
		return entity;
	}

	@Override
	protected RhdResult parseResponse(String response, String tag1) {
		// ParserFactory picks a parser from the raw response text; if none fits, null is returned
		// instead of a result.
		ResponseParser responseParser = ParserFactory
				.getParser(response);
		if (null == responseParser) {
			return null;
		}
		return responseParser.parse(tag1);
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 never opens a detail page; the item is read through the list view's adapter
		// at the same position.
		if (position > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			String projectID = ((FuwuProjectEntity) listView.getAdapter().getItem(position))
					.getId();
			bundle.putSerializable("id", projectID);
			intent.putExtras(bundle);
			intent.setClass(FindProjectActivity.this,
					ProjectInfoActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	
	
	@Override
	protected void renderList(List<FuwuProjectEntity> projectList) {
		// A null or empty page leaves the cursor unchanged. For ids [30, 29, 28] the cursor
		// becomes "28", and on page 1 outside own-projects mode "30" is stored as the session's
		// project id.
		if ((projectList != null) && (projectList.size() > 0)) {
			cursor = projectList.get(projectList.size() - 1).getId();
			// 第一页时记下最新一条项目的id
			if (signMode!=1 && pageIndex == 1) {
				String projectId = projectList.get(0).getId();
				UserSessionManager.getInstance().setProjectId(projectId);
			}
		}
		
	}

	@Override
	public void onRequestResult(RhdResult rresult) {
		super.onRequestResult(rresult);
		
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_project_listview;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored here, but super still runs afterwards.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				String xiangmuID = data.getStringExtra("id");
				String idel = data.getStringExtra("isdel");
				FuwuProjectEntity entity = null;
				List<FuwuProjectEntity> entityList = adapter.getItemsOrCreate();
				// Every row whose id matches the returned id is handled. In signMode 0 the whole
				// list reloads; otherwise the row's is_del is overwritten and the adapter is
				// redrawn without a request.
				for (int i = 0; i < entityList.size(); i++) {
					entity = entityList.get(i);
					String id = entity.getId();
					if (id.equals(xiangmuID)) {
						if(signMode==0){
							onRefresh();
						} else {
							entity.setIs_del(idel);
							adapter.notifyDataSetChanged();
						}
					}
				}
				break;
			case 2:
				// Code 2 comes from the send screen opened by the header's right text, so a
				// successful send reloads the list.
				onRefresh();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.sui_head_left_parent:
			finish();
			break;
		// 弹出发送项目界面
		case R.id.sui_head_right_txt:
			// Customer managers only get a toast. For others, checkVip runs only after
			// checkUserStatus passes, and both must be true to open the send screen.
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
			} else if (checkUserStatus() && checkVip()) {
				Intent intent = new Intent(this, SendProjectActivity.class);
				startActivityForResult(intent, 2);
			}
			break;

		default:
			break;
		}
	}

}
