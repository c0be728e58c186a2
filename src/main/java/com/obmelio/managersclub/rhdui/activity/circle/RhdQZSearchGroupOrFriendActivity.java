/*
 * Searches for friends and groups matching a key and opens a chat with the chosen result.
 * beforeCreate reads the optional "searchkey". onLoadData sets up the list and, when a key was
 * passed, runs the search at once; the head's right text searches again with whatever the user
 * typed. Picking a friend or a group starts RhdChatActivity with request code 0. onActivityResult
 * uses that code to send a join-group application when the chat screen reports a "bottom_event".
 * Search responses go to friendSearchCallback and application responses go to groupApplyCallback.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.groups.FriendGroupAdapter;
import com.obmelio.managersclub.rhdui.groups.FriendGroupCallback;
import com.obmelio.managersclub.rhdui.groups.FriendGroupViewHolder;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.xlistview.XListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.util.Collection;

public final class RhdQZSearchGroupOrFriendActivity extends RhdBaseActivity
		implements FriendGroupCallback, XListViewListener {

	private SuiHead head;

	private static final String TAG = RhdQZSearchGroupOrFriendActivity.class
			.getSimpleName();

	TextView emptyView;
	String searchKey;

	XListView resultList;
	FriendGroupAdapter adapter;

	private ResponseListener<String> friendSearchCallback = new SearchFriendCallback(this);
	private ResponseListener<String> groupApplyCallback = new AddRequestCallback(this);

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public void onSetupViews() {
		head = (SuiHead) findViewById(R.id.search_group_result_activity_head);
		emptyView = (TextView) findViewById(R.id.hint_no_data);
		resultList = (XListView) findViewById(R.id.search_group_result_xlistview);
	}

	@Override
	public void onLoadData() {
		head.setAllListener(this);
		head.setRightTextColor(Color.WHITE);
		resultList.setXListViewListener(this);
		// Pull-to-refresh and load-more are both turned off, so onRefresh and onLoadMore below are
		// left empty.
		resultList.setPullRefreshEnable(false);
		resultList.setFooterDividersEnabled(false);
		resultList.setPullLoadEnable(false);
		adapter = new FriendGroupAdapter(this);
		resultList.setAdapter(adapter);
		resultList
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Forwards to the FriendGroupCallback method with no view holder. The item comes
				// from adapterView's own adapter, so it uses the same position indexing as the
				// click.
				RhdQZSearchGroupOrFriendActivity.this.onItemClick(null, position,
						adapterView.getAdapter().getItem(position));
			}
		});

		// With a key from the intent, the head is switched to a plain title and its right text
		// hidden before searching. Without one, the head stays as laid out and nothing loads until
		// the user searches from it.
		if (searchKey != null) {
			head.setTitleType(0);
			head.setTitle("搜索结果");
			head.setRightTxtVisibility(View.INVISIBLE);
			doSearch(searchKey);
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
		searchKey = getIntent().getStringExtra("searchkey");
	}

	public void doSearch(String username) {
		showLoading("正在搜索...");
		RhdApiClient.getInstance().searchGroupOrFriend(username, friendSearchCallback,
				TAG);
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
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 is the one onItemClick uses for both friend and group chats. Results with
		// no data, or whose "bottom_event" flag is false or missing, are ignored.
		if (requestCode == 0 && data != null) {
			if (!data.getBooleanExtra("bottom_event", false)) {
				return;
			}

			// Customer managers are stopped with a toast, and checkUserStatus must also pass,
			// before applyJoinGroup is sent with the "id" extra returned in the result.
			if (isCustomerManager()) {
				showShortToast("客户经理不能进行此操作");
				return;
			}

			if (checkUserStatus()) {
				showLoading("正在发送申请...");
				RhdApiClient.getInstance().applyJoinGroup(data.getStringExtra("id"),
						groupApplyCallback, TAG);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			finish();
			break;
		case R.id.sui_head_right_txt:
			String search = head.getSearchText();
			if (TextUtils.isEmpty(search)) {
				Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			} else {
				doSearch(search);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(FriendGroupViewHolder holder, int position, Object item) {
		Intent intent;
		// Items that are neither RhdFriendEntity nor RhdGroup start nothing.
		if (item instanceof RhdFriendEntity) {
			RhdFriendEntity friend = (RhdFriendEntity) item;
			intent = new Intent(this, RhdChatActivity.class);
			intent.putExtra("chatType", 1);
			// The display name falls back from remarks to real_name to "", so a friend with
			// neither still gets a non-null "myusername".
			String username = friend.getRemarks();
			if (TextUtils.isEmpty(username)) {
				username = friend.getReal_name();
			}
			intent.putExtra("myusername", TextUtils.isEmpty(username) ? ""
					: username);
			intent.putExtra("userId", friend.getHusername());
			intent.putExtra("myid", friend.getUid());
			startActivityForResult(intent, 0);
		} else if (item instanceof RhdGroup) {
			RhdGroup group = (RhdGroup) item;
			intent = new Intent(this, RhdChatActivity.class);
			intent.putExtra("chatType", 2);

			// For a group chat the intent carries only chatType. The group's id, name, hgroupid,
			// image name and description go into UserSessionManager instead, and hgroupid also
			// becomes the current group id.
			UserSessionManager.getInstance().setCurrentGroupId(group.getHgroupid());
			UserSessionManager.getInstance().putExtra("id", group.getId());
			UserSessionManager.getInstance().putExtra("name", group.getName());
			UserSessionManager.getInstance().putExtra("hgroupid", group.getHgroupid());
			UserSessionManager.getInstance().putExtra("img_name", group.getImg_name());
			UserSessionManager.getInstance().putExtra("description", group.getDescription());

			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
