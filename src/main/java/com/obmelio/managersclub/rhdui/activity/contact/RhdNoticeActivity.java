/*
 * Shows the paged notice list through the hooks of RhdBaseListActivity: onNoDataAvailable requests
 * notices after cursor, parseList unwraps the RhdNoticeListEntity, renderList moves cursor to the
 * last fvid, and appendList recounts unread notices into UserConfigStore. Tapping a notice stores
 * it in UserSessionManager and either opens the sender's profile or fetches the group detail,
 * which GroupDetailCallback and GroupDetailResultParser turn into RhdGroupDetailActivity. Pass,
 * accept and ignore each send at most one request per fvid, guarded by pendingNotices, which
 * hideLoading empties.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeListEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.contacts.NoticeActionListener;
import com.obmelio.managersclub.rhdui.contacts.NoticeAdapter;
import com.obmelio.managersclub.rhdui.contacts.NoticeViewHolder;
import com.obmelio.managersclub.utils.DeviceUtils;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知消息列表页面
 */
public class RhdNoticeActivity extends RhdBaseListActivity<RhdNoticeEntity> implements NoticeActionListener {

	private static final String TAG = RhdNoticeActivity.class.getSimpleName();
	private NoticeAdapter noticeAdapter;
	private SuiHead headView;
	private List<RhdNoticeEntity> notices;
	/**
	 * Returned by getCachePrefix for the base class.
	 */
	private final String cachePrefix = "Notice_prefix_";

	@Override
	protected void onInitData() {
		headView = (SuiHead) findViewById(R.id.txl_notice_activity_head);
	}

	@Override
	public void onLoadData() {
		// INVISIBLE hides the right text but keeps its space in the header.
		headView.setRightTxtVisibility(View.INVISIBLE);
		headView.setLeftListener(this);

		loadPage(false);
		toggleViews(true);
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected int getLayoutId() {
		return R.id.txl_notice_xlistview;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
							   long id) {
		if (listView != null) {
			ListAdapter adapter = listView.getAdapter();
			if (adapter != null) {
				Object item = adapter.getItem(position);
				if (item instanceof RhdNoticeEntity) {
					final RhdNoticeEntity data = (RhdNoticeEntity) item;

					// Stored before branching so that GroupDetailResultParser can later compare
					// this notice's gid with the group the server returns.
					UserSessionManager.getInstance().setNotice(data);
					// An empty or "0" gid, or applytype "0", sends the user to the sender's
					// profile, with from_uid as resumeid; any other notice loads its group first.
					if (TextUtils.isEmpty(data.getGid()) ||
							"0".equals(data.getGid()) ||
							"0".equals(data.getApplytype())) {
						String fromUid = data.getReal_name();
						fromUid = data.getFrom_uid();
						Intent intent = new Intent(RhdNoticeActivity.this,
								RhdUserInfoActivity.class);
						intent.putExtra("tag", 3);
						intent.putExtra("resumeid", fromUid);
						UserSessionManager.getInstance().setUnreadCount(4);
						startActivity(intent);
					} else {
						// 加载圈子详情
						RhdApiClient.getInstance().getGroupDetail(data.getGid(), groupDetailCallback, TAG);
						// The dialog is shown after the request is queued; GroupDetailCallback or
						// GroupDetailResultParser hides it when the response or error arrives.
						showLoading("正在加载群详情...");
					}
				}
			}
		}
	}

	@Override
	protected boolean enableSwipeMenu() {
		return true;
	}

	@Override
	protected void onListReady() {
		// Set once the list exists, so rows whose status is not "0" cannot open the ignore menu.
		listView.setInterceptTouchListener(new NoticeSwipeFilter(this));
	}

	@Override
	protected void createMenu(SwipeMenu menu1) {
		// Builds the single "ignore" item; as the only item it has index 0, which onMenuItemClick
		// maps to onDeleteClick.
		SwipeMenuItem openItem = new SwipeMenuItem(MainApplication.getInstance().getContext());

		// 设置背景色
		openItem.setBackground(
				new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// 设置宽度
		openItem.setWidth(DeviceUtils.dpToPx(90));
		// 设置标题颜色和字号
		openItem.setTitleColor(getResources().getColor(R.color.white));
		openItem.setTitleSize(15);
		// 设置标题
		openItem.setTitle("忽略");
		// 添加
		menu1.addMenuItem(openItem);
	}

	@Override
	protected RhdListEntity<RhdNoticeEntity> parseList(RhdResult result) {
		if (result != null) {
			Serializable obj = result.getResultObj();
			if (obj instanceof RhdNoticeListEntity) {
				return (RhdNoticeListEntity) obj;
			}
		}
		return null;
	}

	@Override
	protected void renderList(List<RhdNoticeEntity> mDataList) {
		if (null != mDataList && !mDataList.isEmpty()) {
			// Cursor becomes the fvid of the last row; for example, a page ending with fvid "120"
			// makes the next requestNoticeList call send "120". A null or empty page leaves cursor
			// unchanged.
			cursor = mDataList.get(mDataList.size() - 1).getFvid();
		}
	}

	@Override
	protected RhdBaseListAdapter<RhdNoticeEntity> createAdapter() {
		noticeAdapter = new NoticeAdapter(this);
		return noticeAdapter;
	}

	@Override
	public int getListViewId() {
		return R.id.txl_notice_xlistview;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu1, int index) {
		switch (index) {
			case 0:
				// No view holder exists for a swipe action, so null is passed; the item comes from
				// noticeAdapter at the same position.
				onDeleteClick(null, position, (RhdNoticeEntity) noticeAdapter.getItem(position));
				break;
		}
		return false;
	}

	@Override
	protected void onNoDataAvailable() {
		// Sends the current cursor, which renderList keeps moved to the end of the loaded rows.
		RhdApiClient.getInstance().requestNoticeList(cursor, callback, TAG);
	}

	@Override
	protected RhdResult parseResponse(String tag, String result) {
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			return parser.parse(result);
		}
		return null;
	}

	@Override
	protected String getCachePrefix() {
		return cachePrefix;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.txl_notice_activity_lay;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the header's back area is handled; other clicks are ignored.
			case R.id.sui_head_left_parent:
				finish();
				break;
		}
	}

	@Override
	public SuiHead getHeadView() {
		return headView;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onPass(NoticeViewHolder holder, int position, RhdNoticeEntity data) {
		String fvid = data.getFvid();
		// A second tap for the same fvid while its entry exists does nothing. Entries leave only
		// through hideLoading, which empties the whole map.
		if (!pendingNotices.containsKey(fvid)) {
			showLoading("消息发送中");
			pendingNotices.put(fvid, data);
			RhdApiClient.getInstance().passNotice(data.getFvid(), sendCallback, TAG);
		}
	}

	@Override
	public void onAccept(NoticeViewHolder holder, int position, RhdNoticeEntity data) {
		String fvid = data.getFvid();
		if (!pendingNotices.containsKey(fvid)) {
			showLoading("消息发送中...");
			pendingNotices.put(fvid, data);
			// The response goes to acceptCallback, a GroupNoticeSaveListener.
			RhdApiClient.getInstance().acceptGroupInvite(data.getFvid(), acceptCallback, TAG);
		}
	}

	public void onDeleteClick(NoticeViewHolder holder, int position, RhdNoticeEntity data) {
		String fvid = data.getFvid();
		// Reached both from the row and from the swipe menu; the same pendingNotices guard covers
		// both paths.
		if (!pendingNotices.containsKey(fvid)) {
			showLoading("消息发送中...");
			pendingNotices.put(fvid, data);
			RhdApiClient.getInstance().ignoreNotice(fvid, deleteCallback, TAG);
		}
	}

	@Override
	protected void appendList(List<RhdNoticeEntity> mData) {
		super.appendList(mData);
		// notices holds the list passed to the latest appendList call, so the unread count covers
		// that list.
		this.notices = mData;

		saveUnreadCount();
	}

	public void saveUnreadCount() {
		// Before any list has been appended, the stored count is left as it was.
		if (notices != null) {
			int unreadCount = 0;
			for (RhdNoticeEntity notice : notices) {
				// Status "0" counts as unread; for example, statuses "0", "1", "0" store "2".
				unreadCount = notice.getStatus().equals("0") ? unreadCount + 1 : unreadCount;
			}
			UserConfigStore.getInstance().setProperty(SharedPrefs.reservedKeyFour,
					String.valueOf(unreadCount));
		}
	}

	/**
	 * Field initializers run at construction, so each listener is bound to this activity and
	 * shared by all requests of its kind.
	 */
	private ResponseListener<String> sendCallback = new SendMessageCallback(this);
	private ResponseListener<String> groupDetailCallback = new GroupDetailCallback(this);
	private ResponseListener<String> deleteCallback = new GroupNoticeListener(this);
	private ResponseListener<String> acceptCallback = new GroupNoticeSaveListener(this);
	/**
	 * onPass, onAccept and onDeleteClick each add an entry before sending their request; the
	 * loading dialog they show closes when it ends, and with it the entries go.
	 */
	private Map<String, RhdNoticeEntity> pendingNotices = new HashMap<String, RhdNoticeEntity>();

	@Override
	public void hideLoading() {
		// Clearing every entry here, not just the finished one, means that the end of any request
		// re-enables taps on all notices.
		super.hideLoading();
		pendingNotices.clear();
	}

}
