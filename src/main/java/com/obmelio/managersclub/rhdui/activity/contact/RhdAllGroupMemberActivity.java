/*
 * Shows the members of the group held in the session, in either manage or view mode. The launching
 * intent picks the mode in beforeCreate, and onInitData binds the title bar, floating header and
 * sidebar. onLoadData then scans the group's users to decide whether the logged-in user is an
 * admin, titles the page with the member count and fills adapter2. In manage mode an admin can
 * toggle the adapter's edit state from the title bar, and tapping another member opens that
 * member's profile.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoListEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.List;

/**
 * 全部成员Activity
 */
public class RhdAllGroupMemberActivity extends RhdBaseListActivity<Serializable> {
	static final String TAG = RhdAllGroupMemberActivity.class.getSimpleName();

	/**
	 * Both constants are public static but not final, and activityType starts at 0, which equals
	 * TYPE_MANAGE.
	 */
	public static int TYPE_MANAGE = 0; // 管理模式
	public static int TYPE_VIEW = 1; //  浏览模式
	private int activityType = 0;

	private SuiHead titleBar;
	private TextView floatingHeader;
	private Sidebar sidebar;

	private String currentUid;
	protected RhdGroupUserInfoEntity currentUserInfo;
	private boolean isAdmin;

	/**
	 * Assigned only in createAdapter, so onLoadData relies on createAdapter having run before it;
	 * onClick null-checks it instead.
	 */
	GroupMemberAdapter adapter2;

	ResponseListener<String> requestCallback = new AllMemberListener(this);

	@Override
	public void onInitData() {
		titleBar = (SuiHead) findViewById(R.id.activity_all_group_member_title_bar);
		floatingHeader = (TextView) findViewById(R.id.floating_header);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
	}

	@Override
	public void onLoadData() {
		// The same uid drives both the admin check below and the self-tap check in onItemClick.
		currentUid = UserSessionManager.getInstance().getLoginAccount().getId();

		RhdGroupDetailListEntity groupDetail = UserSessionManager.getInstance().getGroupDetail();

		// Without a group detail in the session, the title bar, delete listener, member list and
		// sidebar are all left unconfigured.
		if (groupDetail != null) {
			isAdmin = false;

			List<RhdGroupUserInfoEntity> users = groupDetail.getUserinfo();
			for (int i = 0; i < users.size(); i++) {
				RhdGroupUserInfoEntity user = users.get(i);
				// Admin status needs both conditions on one entry; another member flagged "1" does
				// not make the current user an admin. The loop stops at the first match.
				if ("1".equals(user.getIs_admin()) && currentUid.equals(user.getUid())) {
					this.isAdmin = true;
					break;
				}
			}

			String title = "成员列表";
			if (groupDetail != null) {
				RhdGroupInfoEntity groupInfo = groupDetail.getGroupinfo();
				if (groupInfo != null) {
					// For example, a user count of 12 gives the title "成员列表(12)"; a missing group
					// info keeps the plain title.
					title = "成员列表(" + groupInfo.getUser_count() + ")";
				}
			}

			// 标题栏
			titleBar.setTitleType(0);
			titleBar.setTitle(title);
			titleBar.setLeftListener(this);
			titleBar.setRightImgVisibility(View.GONE);

			// 管理
			if (activityType == TYPE_MANAGE) {
				if (isAdmin) {
					titleBar.setRightTxtVisibility(View.VISIBLE);
					titleBar.setRightText("移除成员");
					titleBar.setRightListener(this);
				} else {
					titleBar.setRightTxtVisibility(View.GONE);
				}
			}

			// 浏览
			else if (activityType == TYPE_VIEW) {
				titleBar.setRightTxtVisibility(View.GONE);
			}

			adapter2.setOnDeleteItemListener(new GroupMemberRemoveListener(this, groupDetail));
			if (groupDetail != null) {
				adapter2.updateMembers(groupDetail.getUserinfo());
			}

			sidebar.setListView(listView);
		}
	}

	@Override
	public int getListViewId() {
		return R.id.list;
	}

	@Override
	public SuiHead getHeadView() {
		return titleBar;
	}

	@Override
	protected void beforeCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra falls back to 0, so the screen opens in manage mode by default.
			activityType = intent.getIntExtra("activityType", 0);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_all_group_member;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sui_head_left_parent: {
				finish();
				break;
			}

			case R.id.sui_head_right_txt: {
				// Each press flips the edit state. From not editable it becomes editable and the
				// label reads "完成"; the next press restores "移除成员".
				if (activityType == TYPE_MANAGE && adapter2 != null) {
					boolean editable = adapter2.isEditable();
					adapter2.setEditable(!editable);

					if (adapter2.isEditable()) {
						titleBar.setRightText("完成");
					} else {
						titleBar.setRightText("移除成员");
					}
				}
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			// arg2 is passed straight to the list's adapter, and rows that are not member entities
			// are ignored.
			Object item = adapter.getItem(arg2);
			RhdGroupUserInfoEntity user = null;

			if (item instanceof RhdGroupUserInfoEntity) {
				user = (RhdGroupUserInfoEntity) item;

				// 浏览
				if (activityType == TYPE_VIEW) {
					return;
				}

				// 管理
				else if (activityType == TYPE_MANAGE) {
					String uid = user.getUid();
					// Tapping your own row only shows a toast; any other member opens the profile
					// screen with tag 3, their uid and their husername.
					if (uid.equals(currentUid)) {
						showShortToast("您好，这是您自己");
						return;
					}

					String husername = user.getHusername();

					Intent intent2 = new Intent(RhdAllGroupMemberActivity.this, RhdUserInfoActivity.class);
					intent2.putExtra("tag", 3);
					intent2.putExtra("resumeid", uid);
					intent2.putExtra("husername", husername);
					UserSessionManager.getInstance().setUnreadCount(2);
					startActivity(intent2);
				}
			}
		}
	}

	@Override
	protected RhdListEntity<Serializable> parseList(RhdResult response) {
		// Yields null for a null response or any result that is not a member list.
		if (response != null) {
			Serializable result = response.getResultObj();
			if (result instanceof RhdGroupUserInfoListEntity) {
				return (RhdGroupUserInfoListEntity) result;
			}
		}

		return null;
	}

	@Override
	protected RhdResult parseResponse(String key, String data) {
		// The parser is chosen by the response key; a key with no registered parser gives a null
		// result.
		ResponseParser parser = ParserFactory.getParser(key);
		if (parser != null) {
			return parser.parse(data);
		}

		return null;
	}

	@Override
	protected void renderList(List<Serializable> data) {
	}

	@Override
	protected void onNoDataAvailable() {
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected RhdBaseListAdapter<Serializable> createAdapter() {
		adapter2 = new GroupMemberAdapter(RhdAllGroupMemberActivity.this);
		return adapter2;
	}
}
