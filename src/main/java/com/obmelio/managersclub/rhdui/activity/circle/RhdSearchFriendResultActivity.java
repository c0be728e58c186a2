/*
 * Shows the friend search results for a user name passed in the intent. It plugs into
 * RhdBaseListActivity: a SearchFriendAdapter backs the list, RhdApiClient.searchFriend fetches the
 * data through the inherited callback, and the tag's parser turns each response into an
 * RhdSearchFriendListEntity. Results are never cached, and the left button of the head closes the
 * screen.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendListEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendResultEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.groups.SearchFriendAdapter;
import com.obmelio.managersclub.rhdui.groups.SearchFriendListener;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.util.List;

/**
 * 搜索结果
 * 
 */
public final class RhdSearchFriendResultActivity extends
		RhdBaseListActivity<RhdSearchFriendResultEntity> implements
		SearchFriendListener {
	/**
	 * The simple class name serves both as the request tag for searchFriend and as the value that
	 * getTag returns.
	 */
	private static final String TAG = RhdSearchFriendResultActivity.class
			.getSimpleName();

	private SuiHead head;

	/**
	 * Read from the username extra in onInit; it is null if the caller supplied no such extra.
	 */
	private String username;

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.search_result_activity_head);
	}

	@Override
	public void onLoadData() {
		// Hides the head's right text and routes its left button to onClick, then calls
		// loadPage(true) and toggleViews(true).
		head.setRightTxtVisibility(View.GONE);
		head.setLeftListener(this);
		loadPage(true);
		toggleViews(true);
	}

	@Override
	public int getListViewId() {
		return R.id.search_friend_result_xlistview;
	}

	@Override
	protected RhdBaseListAdapter<RhdSearchFriendResultEntity> createAdapter() {
		return new SearchFriendAdapter(this, this);
	}

	@Override
	protected void onNoDataAvailable() {
		// The search request uses the stored user name and reports back to the inherited callback
		// under TAG.
		RhdApiClient.getInstance().searchFriend(username, callback, TAG);
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.id.search_friend_result_xlistview;
	}

	@Override
	protected RhdListEntity<RhdSearchFriendResultEntity> parseList(
			RhdResult result) {
		// Returns null for a null result, or for one whose object is not an
		// RhdSearchFriendListEntity.
		if (result != null) {
			if (result.getResultObj() instanceof RhdSearchFriendListEntity) {
				return ((RhdSearchFriendListEntity) result.getResultObj());
			}
		}
		return null;
	}

	@Override
	protected RhdResult parseResponse(String tag, String content) {
		RhdResult res = null;
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			res = parser.parse(content);
		}
		return res;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		username = getIntent().getStringExtra("username");
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void renderList(List<RhdSearchFriendResultEntity> items) {
		// Keeps the last item's id in the inherited cursor; a null or empty list leaves the cursor
		// as it was.
		if (items != null && !items.isEmpty()) {
			cursor = items.get(items.size() - 1).getId();
		}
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
		return R.layout.search_friend_result_activity_lay;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		// Only the head's left button is handled; any other view id is ignored.
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;

		default:
			break;
		}
	}
}
