/*
 * Second invite step: lists contacts who are not yet friends, lets the user tick several, and
 * sends them a text-message invite. onLoadData sets the labels, keeps the invite button disabled
 * and the sidebar hidden, then starts SecondInviteLoadRunnable on a new thread. onNoDataAvailable
 * asks RhdApiClient for the non-friend list, parseList accepts only RhdNoFriendListEntity results,
 * and saveCache stores them through NoFriendDao. Appended pages go to InviteSecondSortTask rather
 * than straight to the adapter. Each item tap updates the selection, the button state and the
 * total label, and getAddress turns the selection into the recipient string.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.applib.dao.NoFriendDao;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.contacts.NoFriendAdapter;
import com.obmelio.managersclub.widget.Sidebar;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友送积分-第二步
 */
public class RhdInviteFriendSecondActivity extends RhdBaseListActivity<Serializable> {
	public static final String TAG = RhdInviteFriendSecondActivity.class.getSimpleName();
	private SuiHead headView;
	private TextView selectCountText, inviteDescText;
	private Button beginInviteButton;
	Sidebar sidebar;
	/**
	 * createAdapter stores the NoFriendAdapter here as well as returning it.
	 */
	NoFriendAdapter inviteAdapter;

	@Override
	protected void onInitData() {
		headView = (SuiHead) findViewById(R.id.recommend_myself_head);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		selectCountText = (TextView) findViewById(R.id.select_total_count);
		inviteDescText = (TextView) findViewById(R.id.invite_desc);
		beginInviteButton = (Button) findViewById(R.id.begin_invite_btn);
	}

	@Override
	public void onLoadData() {
		headView.setLeftListener(this);
		sidebar.setListView(this.listView);
		this.beginInviteButton.setOnClickListener(this);
		// Starts disabled because nothing is selected yet; onItemClick enables it once at least
		// one contact is ticked.
		this.beginInviteButton.setEnabled(false);

		String desc = "最多可获得1000积分";
		// The span starts where "1000" begins and covers its four characters, so only the amount
		// is tinted.
		int idx = desc.indexOf("1000");
		SpannableStringBuilder sb = new SpannableStringBuilder(desc);
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink)), idx, idx + "1000".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		inviteDescText.setText(sb);

		// 合计0人
		String desc2 = "合计0人";
		// indexOf finds the first "0", which in this initial text is the count digit; onItemClick
		// later rebuilds the label and computes the index from the prefix length instead.
		idx = desc2.indexOf("0");
		sb = new SpannableStringBuilder(desc2);
		sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink)), idx, idx + "0".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.selectCountText.setText(sb);

		// The index sidebar starts hidden; setListView above has already linked it to the list.
		this.sidebar.setVisibility(View.GONE);

		// 加载通讯录
		SecondInviteLoadRunnable r = new SecondInviteLoadRunnable(this);
		// Contacts are read on a worker thread so onLoadData returns without blocking the UI thread.
		new Thread(r).start();
	}

	@Override
	public int getListViewId() {
		return R.id.invite_friend_list;
	}

	@Override
	protected RhdBaseListAdapter<Serializable> createAdapter() {
		inviteAdapter = new NoFriendAdapter(this);
		return inviteAdapter;
	}

	@Override
	protected void onNoDataAvailable() {
		RhdApiClient.getInstance().getNoFriendList(callback, TAG);

	}

	@Override
	protected String getCachePrefix() {
		return TAG;
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdListEntity<Serializable> parseList(RhdResult resultBean) {
		// Only RhdNoFriendListEntity results are accepted; a null result or any other type gives
		// null.
		if (resultBean == null) {
			return null;
		}
		Serializable ret = resultBean.getResultObj();
		if (ret instanceof RhdNoFriendListEntity) {
			return (RhdNoFriendListEntity) ret;
		}
		return null;
	}

	@Override
	protected void saveCache(Context context, Serializable list, String cacheKey) {
		if (list instanceof RhdNoFriendListEntity) {// 缓存数据的保存
			RhdNoFriendListEntity temp = (RhdNoFriendListEntity) list;

			// getList yields Serializable elements, so each is cast into a typed list before the
			// whole list goes to replaceAll; a null list leaves the stored rows untouched.
			if (temp.getList() != null) {
				List<RhdNoFriendEntity> totalList = new ArrayList<RhdNoFriendEntity>();
				for (Serializable item : temp.getList()) {
					totalList.add((RhdNoFriendEntity) item);
				}

				NoFriendDao dao = new NoFriendDao(this);
				dao.replaceAll(totalList);

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			this.finish();
			break;
		case R.id.begin_invite_btn:
			shareSms();
			break;
		}
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw position, which counts header rows, is used with the list view's own adapter;
		// the header count is then subtracted before toggling in the base adapter, so with one
		// header a tap at raw position 3 toggles item 2.
		Object o = listView.getAdapter().getItem(position);
		if (o instanceof RhdNoFriendEntity) {
			position = position - listView.getHeaderViewsCount();
			this.adapter.toggleSelection(position);

			int selectCount = this.adapter.countSelected();
			// The invite button is enabled only while at least one contact is selected, so
			// deselecting the last one disables it again.
			if (selectCount > 0) {
				this.beginInviteButton.setEnabled(true);
			} else {
				this.beginInviteButton.setEnabled(false);
			}

			// 合计0人
			String scStr = String.valueOf(selectCount);
			// The count sits between the prefix and the suffix and is tinted starting at the
			// prefix length; for 12 selected the span runs from index 2 to 4, covering both
			// digits.
			SpannableStringBuilder sb = new SpannableStringBuilder("合计" + scStr + "人");
			ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.pink));
			int fromIdx = "合计".length();
			sb.setSpan(fcs, fromIdx, fromIdx + scStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.selectCountText.setText(sb);
		}
	}

	/**
	 * Draws nothing itself; appendList passes loaded data on through InviteSecondSortTask.
	 */
	@Override
	protected void renderList(List<Serializable> data) {
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	protected void appendList(List<Serializable> dataList) {
		// Each appended page goes to InviteSecondSortTask together with this activity instead of
		// to the base appendList.
		InviteSecondSortTask query = new InviteSecondSortTask(this, dataList);
		query.execute("");
	}

	@Override
	public SuiHead getHeadView() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_invite_friend_second_view;
	}

	@Override
	public String getTag() {
		return null;
	}

	@Override
	protected String getShareUrl() {
		return "http://www.xinghui.example";
	}

	@Override
	protected String getShareTitle() {
		return String.format("我是%s，快来和我一起加入汽车人高端人脉社交平台-星汇圈吧！", UserSessionManager.getInstance().getLoginAccount().getReal_name());
	}

	@Override
	protected String getShareDesc() {
		return "";
	}

	@Override
	protected String getAddress() {// 选中的手机号，以分号分隔
		StringBuilder sb = new StringBuilder();
		List<Serializable> selectList = this.adapter.getSelectedItems();
		if (selectList != null) {
			for (int i = 0; i < selectList.size(); i++) {
				Serializable obj = selectList.get(i);
				if (obj instanceof RhdNoFriendEntity) {
					RhdNoFriendEntity temp = (RhdNoFriendEntity) obj;
					sb.append(temp.getMobile());
					if (i < selectList.size() - 1) {
						sb.append(";");
					}
				}

			}
		}

		return sb.toString();
	}



}
