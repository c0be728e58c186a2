/*
 * Lists users tied to a job position in one of three modes taken from the intent's "type": 0
 * viewers, 1 interested users, 2 received resumes. The mode picks the title, the adapter, the
 * cache prefix and the request sent in onNoDataAvailable, whose replies go to callback and are
 * read by parseList. Tapping a row marks it read and opens that user's profile, passing on the
 * share extras this screen was started with.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPositionAttentionUserEntity;
import com.obmelio.managersclub.rhdbeans.RhdPositionAttentionUserListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.adapter.InterestListAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

public class InterestPositionActivity extends
		RhdBaseListActivity<RhdPositionAttentionUserEntity> {


	public static final String PAGE_TAG = InterestPositionActivity.class
			.getSimpleName();
	private int listType;
	private String countText;
	private SuiHead headView;

	@Override
	protected int getLayoutId() {
		return R.id.interest_list;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Any other type falls through every branch below: no title is set and no request is sent.
		listType = getIntent().getIntExtra("type", 0);
		countText = getIntent().getStringExtra("count");
		// A missing count becomes "0", so the title reads e.g. "他们浏览了该职位(0)" instead of showing
		// null.
		if (countText == null) {
			countText = "0";
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_interest_position;
	}

	@Override
	protected void onInitData() {
		headView = (SuiHead) findViewById(R.id.about_us_activity_head);
	}

	@Override
	public void onLoadData() {
		headView.setAllListener(this);
		if (listType == 0) {
			headView.setTitle("他们浏览了该职位(" + countText + ")");
		} else if (listType == 1) {
			headView.setTitle("他们对该职位感兴趣(" + countText + ")");
		} else if (listType == 2) {
			headView.setTitle("我收到的简历(" + countText + ")");
		}
		loadPage(false);
		toggleViews(true);
	}

	@Override
	protected String getCachePrefix() {
		// Keeps caches apart per mode and per session, e.g. mode 1 gives
		// InterestPositionActivity_1_ followed by the session key.
		return PAGE_TAG + "_" + listType + "_"
				+ UserSessionManager.getInstance().getSessionKey();
	}

	@Override
	public String getTag() {
		return PAGE_TAG;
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
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	protected RhdListEntity<RhdPositionAttentionUserEntity> parseList(RhdResult result) {
		// Returns null when the result is missing or holds any other type; only the attention-user
		// list entity is accepted.
		if (result != null) {
			Serializable serializable = result.getResultObj();
			if (serializable instanceof RhdPositionAttentionUserListEntity) {
				return (RhdPositionAttentionUserListEntity) serializable;
			}
		}
		return null;
	}

	@Override
	protected void renderList(List<RhdPositionAttentionUserEntity> list) {
		// Keeps the last row's id as the paging cursor; a null or empty page leaves the previous
		// cursor.
		if (list != null && list.size() > 0) {
			cursor = list.get(list.size() - 1).getId();
		}
	}

	@Override
	protected RhdBaseListAdapter<RhdPositionAttentionUserEntity> createAdapter() {
		return new InterestListAdapter(listType);
	}

	@Override
	protected boolean isPullLoadEnabled() {
		// Pull-to-load is off while pull-to-refresh is on.
		return false;
	}

	@Override
	public int getListViewId() {
		return R.id.interest_list;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped entity is marked read in place and the adapter redrawn before leaving, so the
		// row already shows as read on return.
		RhdPositionAttentionUserEntity interestEntity = (RhdPositionAttentionUserEntity) listView
				.getAdapter().getItem(position);
		((RhdPositionAttentionUserEntity) listView.getAdapter().getItem(position))
				.setIs_read("1");
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(this, RhdUserInfoActivity.class);
		// 去掉未读的数量
		UserSessionManager.getInstance().setUnreadCount(5);
		intent.putExtra("tag", 3);
		intent.putExtra("resumeid", interestEntity.getUid());
		// Forwards the ios, url, text and title extras this screen received, unchanged.
		intent.putExtra("ios", getIntent().getStringExtra("ios"));
		intent.putExtra("url", getIntent().getStringExtra("url"));
		intent.putExtra("text", getIntent().getStringExtra("text"));
		intent.putExtra("title", getIntent().getStringExtra("title"));
		// Only the interested list sends its row id as position_interested_id.
		if (listType == 1) {
			intent.putExtra("position_interested_id", interestEntity.getId());
		}
		startActivity(intent);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected void onNoDataAvailable() {
		// Each mode calls its own endpoint with the session key; all three share callback and
		// PAGE_TAG.
		if (listType == 0) {
			RhdApiClient.getInstance().getPositionViewers(
					UserSessionManager.getInstance().getSessionKey(), callback,
					PAGE_TAG);
		} else if (listType == 1) {
			RhdApiClient.getInstance().getPositionInterestedUsers(
					UserSessionManager.getInstance().getSessionKey(), callback,
					PAGE_TAG);
		} else if (listType == 2) {
			RhdApiClient.getInstance().getReceivedResumes(
					UserSessionManager.getInstance().getSessionKey(), callback,
					PAGE_TAG);
		}
	}

}
