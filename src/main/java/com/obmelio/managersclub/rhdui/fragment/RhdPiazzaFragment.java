/*
 * Runs the piazza feed screen on top of the base list fragment's paging, cache and
 * pull-to-refresh. onBindViews finds the header views and takes the reply bar from a hosting
 * RhdMainActivity, and onLayoutReady, which uses those views, wires the listeners and starts the
 * first load. showEmpty requests a page using cursor and filterType, parseResult extracts the list
 * entity, and setData advances cursor. On an unfiltered first page it also stores the newest id
 * and asks for new-post counts and banner recommendations, while appendData clears "new" flags and
 * refreshList feeds the adapter. The title drop-down popup and onClick switch filterType and
 * restart paging through refreshPiazza.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RequestCallback;
import com.obmelio.managersclub.rhdbase.RhdBaseListFragment;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaRecommendEntity;
import com.obmelio.managersclub.rhdbeans.RhdRecommendEntity;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdQZSearchGroupResultActivty;
import com.obmelio.managersclub.rhdui.activity.circle.RhdSearchFriendActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiSendActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdMessageActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;
import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;
import com.obmelio.managersclub.rhdui.piazza.HomePiazzaAdapter;
import com.obmelio.managersclub.rhdui.dialog.CommentHandleDialog;
import com.obmelio.managersclub.rhdui.dialog.LayoutDialog;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 广场
 */
public class RhdPiazzaFragment extends RhdBaseListFragment<Serializable> {
	/**
	 * Used as the network request tag, the base class request key and the base of the cache
	 * prefix.
	 */
	final static String TAG = RhdPiazzaFragment.class.getSimpleName();
	SuiHead head;
	HomePiazzaAdapter piazzaAdapter;

	/**
	 * Null or empty shows every post ("机会"), "1" shows "需求互助", "2" shows "随便说说"; it drives header
	 * visibility, the cache prefix and which "new" flags appendData clears.
	 */
	String filterType;

	InputMethodManager inputMethodManager;
	private List<String> emojiNames;

	int adCurrentPage;
	/**
	 * Installed into adViewPager's private scroller field by reflection in onBindViews.
	 */
	private FixedSpeedScroller adScroller;
	RelativeLayout adIndicatorRoot;
	private LinearLayout adIndicatorParent;

	private View filterView;
	private PopupWindow filterPopup;
	private TextView requirementHelpItem;
	private View requirementHelpItemParent;
	private TextView communityForumItem;
	private View communityForumItemParent;

	String pendingPiazzaId;
	String zambiaId;

	/**
	 * selectedPiazza is set by onItemClick or setSelectedPiazza, and is read back when the detail
	 * screen returns and when a comment is sent.
	 */
	RhdPiazzaEntity piazzaEntity;
	RhdPiazzaEntity selectedPiazza;
	RhdPiazzaCommentEntity commentEntity;
	RhdPiazzaCommentEntity selectedComment;
	String commentId;
	RhdGroup selectedGroup;

	RhdPiazzaRecommendEntity recommendEntity;
	/**
	 * Only consulted for page 1 in updateHeaderVisibility; its recommend list feeds the banner.
	 */
	RhdPiazzaRecommendEntity recommendResult;
	/**
	 * Holds the page most recently passed to appendData, which refreshList adds to the adapter.
	 */
	private List<Serializable> listItems;

	public View requirementHelpNewFlag;
	public View communityForumNewFlag;

	View headerView;
	View headerRootParent;
	View messageParent;
	private TextView messageButton;
	ViewPager adViewPager;
	View bottomBar;
	View replyInputBar;
	EditText replyEditText;
	private ViewPager expressionPager;
	LinearLayout expressionLayout;
	View replyControls;

	boolean loadingFlag = false;
	private boolean dataLoaded = false;
	/**
	 * One-shot timer for the next banner step; cancelAdTimer nulls it so a fresh one can be
	 * scheduled.
	 */
	private Timer refreshTimer = null;

	private RecommendPagerAdapter adPagerAdapter = null;
	/**
	 * Page the banner opens on and the index whose indicator dot is highlighted when the pager is
	 * rebuilt.
	 */
	int adCurrentItem = 0;
	boolean autoScroll = true;
	/**
	 * The handler reaches the fragment only through a WeakReference, so a pending message does not
	 * hold the fragment strongly.
	 */
	PiazzaHandler adHandler = new PiazzaHandler(
			new WeakReference<RhdPiazzaFragment>(RhdPiazzaFragment.this));

	/**
	 * Each listener object is built once per fragment with this fragment as target and handed to
	 * RhdApiClient requests tagged with TAG.
	 */
	ResponseListener<String> sendCommentCallback = new PiazzaCommentRequestCallback(
			RhdPiazzaFragment.this);

	ResponseListener<String> commentCallback = new PiazzaDeleteRequestCallback(
			RhdPiazzaFragment.this);

	ResponseListener<String> listCallback = new GroupDetailRequestCallback(
			RhdPiazzaFragment.this);
	ResponseListener<String> detailCallback = new CancelPraiseRequestCallback(
			RhdPiazzaFragment.this);
	ResponseListener<String> praiseCallback = new PraiseRequestCallback(
			RhdPiazzaFragment.this);
	/**
	 * When true, refreshList jumps the list back to the first row after the load; onLoadMore
	 * clears it and refreshPiazza sets it.
	 */
	private boolean refreshAll = false;

	private ResponseListener<String> piazzaLastIdCallback = new CountRequestCallback(
			RhdPiazzaFragment.this);
	private ResponseListener<String> unreadCallback = new PiazzaLoadCallback(
			RhdPiazzaFragment.this);

	/**
	 * Declared as RequestCallback but cast to PiazzaRecommendLoader in setData when the recommend
	 * request is sent.
	 */
	RequestCallback scrollerListener = new PiazzaRecommendLoader(
			RhdPiazzaFragment.this);

	/**
	 * Remembers the label most recently picked from the filter popup.
	 */
	private String requirementFilterLabel = "机会";

	/**
	 * True only when the feed is unfiltered and page 1 returned at least one recommendation.
	 */
	boolean hasAdBanner = false;

	private ResponseListener<String> deleteCallback = new CommentDeleteRequestCallback(
			RhdPiazzaFragment.this);

	/**
	 * Cancelling and nulling makes repeated calls harmless, so startAdTimer and onDestroyView can
	 * both call it.
	 */
	private void cancelAdTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * Cancels any running timer first, so at most one banner task is pending. It then schedules a
	 * single PiazzaRefreshTask 3000 ms later, and only when the banner has two or more images;
	 * with one image nothing is scheduled.
	 */
	private void startAdTimer() {
		cancelAdTimer();

		if (adPagerAdapter != null) {
			int imageCount = adPagerAdapter.getImageCount();
			if (imageCount > 1) {
				refreshTimer = new Timer();
				refreshTimer.schedule(new PiazzaRefreshTask(this), 3000);
			}
		}
	}

	/**
	 * Builds the filter popup once. Both item rows send clicks to this fragment's onClick. The
	 * popup is full width, focusable and dismissed by an outside touch, with a transparent
	 * background.
	 */
	private void initFilterPopup() {
		filterView = View.inflate(getActivity(), R.layout.piazza_filter_dlg,
				null);
		requirementHelpItem = ((TextView) filterView
				.findViewById(R.id.requirement_help_item));
		communityForumItem = ((TextView) filterView
				.findViewById(R.id.community_forum_item));
		requirementHelpItemParent = filterView
				.findViewById(R.id.requirement_help_item_parent);
		communityForumItemParent = filterView
				.findViewById(R.id.community_forum_item_parent);
		requirementHelpNewFlag = filterView
				.findViewById(R.id.requirement_help_item_new_flag);
		communityForumNewFlag = filterView
				.findViewById(R.id.community_forum_item_new_flag);
		requirementHelpItemParent.setOnClickListener(this);
		communityForumItemParent.setOnClickListener(this);

		filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置允许在外点击消失
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));
		filterPopup
				.setAnimationStyle(R.style.clubpopwindow_anim_style);

		filterPopup.setOnDismissListener(new PopupDismissListener(
				RhdPiazzaFragment.this));
	}

	/**
	 * Clicks inside the dialog are routed back to this fragment's onClick.
	 */
	final void showPublishDialog() {
		CommentHandleDialog dialog = new CommentHandleDialog(getActivity());
		dialog.setClickListener(RhdPiazzaFragment.this);
		dialog.show();
	}

	/**
	 * Passes a null last id, so the count is not tied to the stored newest post; the result goes
	 * to unreadCallback.
	 */
	private void loadUnreadCount() {
		RhdApiClient.getInstance().getPiazzaNewCount(null, unreadCallback, TAG);
	}

	/**
	 * Page 1 clears the adapter before adding, so a refresh replaces the rows; later pages append
	 * to what is already shown.
	 */
	private void refreshList() {
		if (listItems == null) {
			listItems = new ArrayList<Serializable>();
		}

		if (page == 1) {
			adapter.clearItems();
		}

		piazzaAdapter.addItems(listItems);
		if (refreshAll) {
			listView.setSelection(0);
		}
	}

	/**
	 * On an unfiltered feed it shows the header and message bar, and it shows the banner only when
	 * page 1 has recommendations. Filtering hides everything and sets the header height to 0. The
	 * header stays attached to the list through addHeaderView, so collapsing it is how it
	 * disappears.
	 */
	@SuppressWarnings("deprecation")
	final void updateHeaderVisibility() {
		List<RhdRecommendEntity> recommends = null;

		if (page == 1 && recommendResult != null) {
			recommends = recommendResult.getRecommend();
		}

		// Example: filterType "1" takes the else branch, and the header keeps its place in the
		// list but takes up 0 pixels.
		if (TextUtils.isEmpty(filterType)) {
			headerRootParent.setVisibility(View.VISIBLE);
			headerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			messageParent.setVisibility(View.VISIBLE);
			if (recommends != null && recommends.size() > 0) {
				adViewPager.setVisibility(View.VISIBLE);
				adIndicatorRoot.setVisibility(View.VISIBLE);
				setupAdPager(recommends);
				hasAdBanner = true;
			} else {
				adViewPager.setVisibility(View.GONE);
				adIndicatorRoot.setVisibility(View.GONE);
				hasAdBanner = false;
			}
			piazzaAdapter.updateRecommend(recommendEntity);
		} else {
			adViewPager.setVisibility(View.GONE);
			adIndicatorRoot.setVisibility(View.GONE);
			messageParent.setVisibility(View.GONE);
			headerRootParent.setVisibility(View.GONE);

			headerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 0));
		}
	}

	/**
	 * Rebuilds the banner each time with a new adapter. It adds one indicator dot per entry, sized
	 * by b_margin_size_10 with a b_margin_size_5 left margin, then highlights adCurrentItem and
	 * restarts the auto-advance timer. It returns early if the pager or the host activity is
	 * missing.
	 */
	@SuppressWarnings("deprecation")
	void setupAdPager(List<RhdRecommendEntity> advertiseList) {
		if (adViewPager == null) {
			return;
		}

		// Fragment上的Activity对象有可能为空，为空时不执行后续操作。
		if (getActivity() == null) {
			return;
		}

		adPagerAdapter = new RecommendPagerAdapter(RhdPiazzaFragment.this, advertiseList);
		adViewPager.setAdapter(adPagerAdapter);
		adViewPager.setCurrentItem(adCurrentItem);

		int indicatorSize = getResources().getDimensionPixelSize(
				R.dimen.b_margin_size_10);
		int indicatorMargin = getResources().getDimensionPixelSize(
				R.dimen.b_margin_size_5);
		if (adIndicatorParent != null) {
			adIndicatorParent.removeAllViews();

			for (int i = 0; i < advertiseList.size(); i++) {
				View indicator = new View(getActivity());
				indicator
						.setBackgroundResource(R.drawable.selector_ad_indicator);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						indicatorSize, indicatorSize);
				params.leftMargin = indicatorMargin;
				indicator.setLayoutParams(params);
				adIndicatorParent.addView(indicator);
			}
		}
		updateAdIndicator(adCurrentItem);
		startAdTimer();
	}

	/**
	 * Reduces the pager position modulo the image count, so with 3 images position 7 gives 7 % 3 =
	 * 1 and only the second dot is selected. A count of 0 leaves the dots untouched, and any
	 * exception is printed and ignored.
	 */
	void updateAdIndicator(int startPosition) {
		try {
			if (adIndicatorParent != null) {
				int imageCount = adPagerAdapter.getImageCount();
				if (imageCount > 0) {
					startPosition = startPosition % imageCount;

					for (int i = 0; i < imageCount; i++) {
						View childView = adIndicatorParent.getChildAt(i);
						if (childView != null) {
							if (i == startPosition) {
								childView.setSelected(true);
							} else {
								childView.setSelected(false);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one emoji grid page: page 1 takes names 0 to 19, page 2 takes index 20 to the end,
	 * and any other index gets no emoji. Every page ends with a "delete_expression" cell. It needs
	 * emojiNames to be set with at least 20 entries, or subList throws.
	 */
	private View getGridChildView(int i) {
		View view = View
				.inflate(getActivity(), R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (i == 1) {
			List<String> list1 = emojiNames.subList(0, 20);
			list.addAll(list1);
		} else if (i == 2) {
			list.addAll(emojiNames.subList(20, emojiNames.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter gridAdapter = new ExpressionAdapter(
				getActivity(), 1, list);
		gv.setAdapter(gridAdapter);
		gv.setOnItemClickListener(new PiazzaExpressionItemClickListener(
				RhdPiazzaFragment.this, gridAdapter));
		return view;
	}

	/**
	 * Produces "ee_1" through "ee_<max>" in order; a max of 0 or less gives an empty list.
	 */
	public List<String> generateEmojiNames(int max) {
		List<String> emojiNames = new ArrayList<String>();
		for (int i = 1; i <= max; i++) {
			String filename = "ee_" + i;
			emojiNames.add(filename);
		}
		return emojiNames;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public int getListViewId() {
		return R.id.piazza_list;
	}

	/**
	 * Creates the feed adapter and registers its group, comment click and comment long-click
	 * listeners, each wrapping this fragment.
	 */
	@Override
	protected RhdBaseListAdapter<Serializable> createAdapter() {
		piazzaAdapter = new HomePiazzaAdapter(getActivity(), this,
				new PiazzaItemActionListener(RhdPiazzaFragment.this));
		piazzaAdapter.setPiazzaCallback(new GroupClickListener(RhdPiazzaFragment.this));
		piazzaAdapter.setItemActionListener(new CommentClickListener(RhdPiazzaFragment.this));
		piazzaAdapter.setItemLongActionListener(new CommentLongClickListener(RhdPiazzaFragment.this));
		return piazzaAdapter;
	}

	@Override
	public int getDataViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	public int getEmptyViewId() {
		return R.id.piazza_list;
	}

	@Override
	protected SuiHead getHeadView() {
		return head;
	}

	@Override
	public String getRequestKey() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_piazza;
	}

	/**
	 * Must run before onLayoutReady, which uses every view found here. The reply bar, editor,
	 * emoji pager and send button come from the host activity and stay null unless it is a
	 * RhdMainActivity.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onBindViews(View parentView) {
		head = (SuiHead) parentView.findViewById(R.id.main_activity_head);

		initFilterPopup();

		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.piazza_header, null);
		headerRootParent = headerView.findViewById(R.id.piazza_header_root_parent);
		adViewPager = (ViewPager) headerView.findViewById(R.id.ad_viewpager);
		adIndicatorRoot = (RelativeLayout) headerView
				.findViewById(R.id.ad_page_indicator_root_parent);
		adIndicatorParent = (LinearLayout) headerView
				.findViewById(R.id.ad_page_indicator_parent);

		try {
			// Swaps the pager's private scroller field for a FixedSpeedScroller. If reflection
			// fails, the pager keeps its own scroller and the error is only printed.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			adScroller = new FixedSpeedScroller(RhdPiazzaFragment.this,
					adViewPager.getContext(), new LinearInterpolator());
			mScroller.set(adViewPager, adScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		messageParent = headerView.findViewById(R.id.piazza_message_parent);
		messageButton = (TextView) headerView.findViewById(R.id.piazza_message_btn);

		FragmentActivity activity = getActivity();
		if (activity instanceof RhdMainActivity) {
			RhdMainActivity main = (RhdMainActivity) activity;
			bottomBar = main.getReplyParent();
			replyInputBar = main.getReplySmileyIcon();
			replyEditText = main.getReplyEditor();
			expressionPager = main.getViewPager();
			expressionLayout = main.getFaceContainer();
			replyControls = main.getReplySendButton();
		}
	}

	/**
	 * Clears the "new" markers for the category just loaded. Unfiltered clears both, "1" clears
	 * the help flag, and anything else clears the casual flag. Both the visible flag and the
	 * stored boolean are reset before the items are handed to refreshList.
	 */
	@Override
	protected void appendData(List<Serializable> data) {
		dataLoaded = true;

		listItems = data;

		FragmentActivity activity = getActivity();
		if (activity instanceof RhdMainActivity) {
			RhdMainActivity main = (RhdMainActivity) activity;
			if (TextUtils.isEmpty(filterType)) {
				if (requirementHelpNewFlag != null) {
					requirementHelpNewFlag.setVisibility(View.GONE);
				}
				UserConfigStore.getInstance().setBoolean("piazaHelp", false);
				if (communityForumNewFlag != null) {
					communityForumNewFlag.setVisibility(View.GONE);
				}
				UserConfigStore.getInstance().setBoolean("piazaCasual", false);
			} else if ("1".equals(filterType)) {
				if (requirementHelpNewFlag != null) {
					requirementHelpNewFlag.setVisibility(View.GONE);
				}
				UserConfigStore.getInstance().setBoolean("piazaHelp", false);
			} else {
				if (communityForumNewFlag != null) {
					communityForumNewFlag.setVisibility(View.GONE);
				}
				UserConfigStore.getInstance().setBoolean("piazaCasual", false);
			}

			if (main.newCommentFlag != null) {
				main.newCommentFlag.setVisibility(View.GONE);
			}
			boolean hasUdateTip = UserConfigStore.getInstance().getBoolean(
					"piazaHelp");
			boolean hasDropTip = UserConfigStore.getInstance().getBoolean(
					"piazaCasual");
			// The drop-down badge hides only when both stored flags are false. Example: loading
			// filter "1" while "piazaCasual" is still true leaves the icon visible.
			if (!hasUdateTip && !hasDropTip) {
				head.setDropDownIconVisible(View.GONE);
			}
		}

		refreshList();
	}

	/**
	 * Wires listeners after the views exist. setUnreadCount(0) hides the message bar until a count
	 * arrives. Two emoji pages are built from 35 names (21 and 16 cells). The guide mask shows
	 * once, because its flag is cleared right after. The first load starts only when the adapter
	 * has no items, and the unread and new-post counts are then requested.
	 */
	@Override
	public void onLayoutReady() {
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		head.setLeftListener(RhdPiazzaFragment.this);
		head.setDropDownListener(new PiazzaRefreshClickListener(RhdPiazzaFragment.this));
		head.setRightListener(new PiazzaPublishClickListener(RhdPiazzaFragment.this));
		headerRootParent.setVisibility(View.GONE);
		adViewPager.setOnTouchListener(new PiazzaTouchListener(RhdPiazzaFragment.this));
		adViewPager.setOnPageChangeListener(new PiazzaPageChangeListener(RhdPiazzaFragment.this));
		messageButton.setOnClickListener(this);
		replyControls.setOnClickListener(this);
		setUnreadCount(0);

		replyInputBar.setOnClickListener(this);

		// The header is added as non-selectable, so it shifts every list position by one;
		// onItemClick relies on the list's own adapter to account for this.
		listView.addHeaderView(headerView, null, false);
		// 为列表添加监听器
		listView.setOnScrollListener(new PiazzaScrollListener(RhdPiazzaFragment.this));
		bottomBar.setVisibility(View.GONE);
		replyEditText.setOnEditorActionListener(new PiazzaSearchEditorListener(RhdPiazzaFragment.this));
		replyEditText.addTextChangedListener(new PiazzaSearchTextWatcher(RhdPiazzaFragment.this));
		listView.setOnTouchListener(new HideInputBarTouchListener(RhdPiazzaFragment.this));

		emojiNames = generateEmojiNames(35);
		List<View> views = new ArrayList<View>();
		View view1 = getGridChildView(1);
		View view2 = getGridChildView(2);
		views.add(view1);
		views.add(view2);
		expressionPager.setAdapter(new ViewPagerAdapter(views));
		replyEditText.setOnClickListener(new PiazzaHideBannerClickListener(RhdPiazzaFragment.this));

		if (SharedPrefs.getGuideFlag(getActivity())) {
			showMaskDialog();
			SharedPrefs.saveGuideFlag(getActivity(), false);
		}

		if (piazzaAdapter == null || piazzaAdapter.getCount() == 0) {
			loadData(false);
			toggleViews(true);
		}

		loadUnreadCount();
		requestNewPosts();
	}

	/**
	 * Request codes match the launches in this fragment: 4 is the detail screen from onItemClick,
	 * 5 is publishing from onClick, 6 is the message list and 7 is search. Codes 5 to 7 trigger a
	 * full reload of page 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4:
			if (resultCode == Activity.RESULT_OK && data != null) {
				String deletedPiazzaId = data
						.getStringExtra("delete_piazza_id");
				// A matching deleted id removes the row. Otherwise the returned entity's comments,
				// likes and counts are copied onto the existing list object, so the row updates in
				// place without a reload. Both paths read selectedPiazza, which onItemClick sets
				// before launching.
				if (deletedPiazzaId != null
						&& deletedPiazzaId.equals(selectedPiazza.getId())) {
					piazzaAdapter.removeItem(selectedPiazza);
					piazzaAdapter.notifyDataSetChanged();
				} else {
					Serializable data2 = data
							.getSerializableExtra("piazza_entity");
					if (data2 instanceof RhdPiazzaEntity) {
						RhdPiazzaEntity newEntity = (RhdPiazzaEntity) data2;
						selectedPiazza
								.setSquare_comment(newEntity.getSquare_comment());
						selectedPiazza
								.setSquare_zambia(newEntity.getSquare_zambia());
						selectedPiazza.setCommentNum(newEntity.getCommentNum());
						selectedPiazza.setZambiaNum(newEntity.getZambiaNum());
						selectedPiazza.setIs_zambia(newEntity.getIs_zambia());
						piazzaAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				// 重新刷新列表
				refreshPiazza(true, false);
			}
			break;
		case 6:
			refreshPiazza(true, false);
			break;
		case 7:
			refreshPiazza(true, false);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles clicks from the reply bar, the comment menu, the publish dialog, the filter popup,
	 * the message bar and the head's left button. Publish actions are refused for the manager
	 * role. Help and forum posts and position publishing also need checkAuthStatus and
	 * checkVipStatus, while the other publish actions need only checkAuthStatus.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_smily_icon:
			hideKeyboard();
			expressionLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.reply_send_btn:
			// Empty text shows a toast and stops here. Otherwise the comment is sent for
			// selectedPiazza with commentId, a loading message is shown, and the smiley bar
			// replaces the send controls.
			String search = replyEditText.getText().toString();
			if (TextUtils.isEmpty(search)) {
				Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT)
						.show();
				break;
			}

			if (selectedPiazza != null) {
				String square_id = selectedPiazza.getId();
				RhdApiClient.getInstance().sendComment(square_id, commentId, search,
						sendCommentCallback, TAG);
				showLoading("正在提交...");
			}
			replyInputBar.setVisibility(View.VISIBLE);
			replyControls.setVisibility(View.GONE);
			break;
		case R.id.copy:
			ClipboardManager copy = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (selectedComment != null) {
				ClipData clip = ClipData.newPlainText(null,
						selectedComment.getContent());
				copy.setPrimaryClip(clip);
				showToast("复制成功");
			}
			break;
		case R.id.delete:
			// Deletes whichever comment id was last stored in commentId; the result arrives at
			// deleteCallback.
			RhdApiClient.getInstance().deleteComment(commentId,
							deleteCallback, TAG);
			break;
		case R.id.publish_option_close_btn:
			dismissDialog();
			break;
		case R.id.publish_option_help:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus() && checkVipStatus()) {
				IntentLauncher.startPublishMessageFromFragment(
						RhdPiazzaFragment.this, "1", 5);
			}
			break;
		case R.id.publish_option_forum:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus() && checkVipStatus()) {
				IntentLauncher.startPublishMessageFromFragment(
						RhdPiazzaFragment.this, "2", 5);
			}
			break;
		case R.id.requirement_help_item_parent:
			dismissFilterPopup();

			// Swaps labels: the tapped row's text moves to the head and the head's old text moves
			// into the row, so the popup always lists the two unselected categories. Example: the
			// head shows "机会" and "需求互助" is tapped, so filterType becomes "1", the head shows
			// "需求互助" and the row shows "机会".
			String unselected = head.getDropDownText();
			String selected = requirementHelpItem.getText().toString();

			filterType = null;
			if ("机会".equals(selected)) {
				filterType = null;
			} else if ("需求互助".equals(selected)) {
				filterType = "1";
			} else if ("随便说说".equals(selected)) {
				filterType = "2";
			}
			requirementHelpItem.setText(unselected);
			head.setDropDownText(selected);

			requirementFilterLabel = selected;

			refreshPiazza(true, false);
			break;
		case R.id.community_forum_item_parent:
			dismissFilterPopup();

			// Same label swap and filter mapping as the other row, applied to the second popup
			// row.
			unselected = head.getDropDownText();
			selected = communityForumItem.getText().toString();

			if ("机会".equals(selected)) {
				filterType = null;
			} else if ("需求互助".equals(selected)) {
				filterType = "1";
			} else if ("随便说说".equals(selected)) {
				filterType = "2";
			}
			communityForumItem.setText(unselected);
			head.setDropDownText(selected);

			requirementFilterLabel = selected;

			refreshPiazza(true, false);
			break;
		case R.id.piazza_message_btn:
			Intent intent = new Intent(getActivity(), RhdMessageActivity.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.publish_option_release_position:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus() && checkVipStatus()) {
				intent = new Intent(getActivity(), FuwuZhiweiSendActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.publish_option_release_project:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus()) {
				IntentLauncher.startRecommendMyself(getActivity(), 1, null);
			}
			break;
		case R.id.publish_option_release_job_want:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus()) {
				IntentLauncher.startRecommendMyself(getActivity(), 0, null);
			}
			break;
		case R.id.publish_option_release_add_circle:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus()) {
				// 进入搜索社区页面
				intent = new Intent(getActivity(), RhdQZSearchGroupResultActivty.class);
				startActivity(intent);
			}
			break;
		case R.id.publish_option_release_add_friend:
			dismissDialog();
			if (isManagerRole()) {
				showToast("客户经理不能进行此操作");
			} else if (checkAuthStatus()) {
				// 进入搜索好友页面
				intent = new Intent(getActivity(), RhdSearchFriendActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sui_head_left_parent:
			IntentLauncher.startSearch(RhdPiazzaFragment.this, 7);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the banner timer so no scheduled step runs after the view hierarchy is destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cancelAdTimer();
	}

	/**
	 * The profile-complete flag is used once: it triggers a refresh and is then reset, so later
	 * resumes do not reload again.
	 */
	@Override
	public void onResume() {
		if (UserSessionManager.getInstance().getProfileComplete()) {
			onRefresh();

			UserSessionManager.getInstance().setProfileComplete(false);
		}

		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtils.print("onSaveInstanceState::called");
	}

	// The support Fragment served here has no onViewStateRestored to override; this only logs.
	public void onViewStateRestored(Bundle savedInstanceState) {
		LogUtils.print("onViewStateRestored::called");
	}

	public View getRequirementHelpNewFlag() {
		return requirementHelpNewFlag;
	}

	public View getCommunityForumNewFlag() {
		return communityForumNewFlag;
	}

	/**
	 * Creates the popup on first use, dims the window to half opacity and anchors the popup under
	 * the head's drop-down view; it does nothing if the popup is already showing.
	 */
	public void showFilterPopup() {
		if (filterView == null) {
			initFilterPopup();
		}

		if (!filterPopup.isShowing()) {
			View parent = head.getDropDownView();
			setWindowAlpha(0.5f);
			filterPopup.showAsDropDown(parent, 0, 0);
		}
	}

	public void dismissFilterPopup() {
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}

	public void showMaskDialog() {
		LayoutDialog dialog = new LayoutDialog(getActivity());
		dialog.setLayout(R.layout.dialog_mask);
		dialog.show();
	}

	/**
	 * Acts only when some view holds focus, and needs inputMethodManager, which onLayoutReady
	 * sets.
	 */
	public void hideKeyboard() {
		if (getActivity().getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getActivity()
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public View getBottomBar() {
		return bottomBar;
	}

	@Override
	public boolean isCacheEnabled() {
		return true;
	}

	/**
	 * Issues the list request for the current page, using cursor as the paging key and filterType
	 * as the category, and the response goes to the base responseCallback. The first page also
	 * refreshes the unread count.
	 */
	@Override
	protected void showEmpty() {
		// 加载数据
		RhdApiClient.getInstance().getPiazzaList(cursor, filterType, null, responseCallback, TAG);
		LogUtils.print("currentPage value is: " + page);
		LogUtils.print("lastId value is: " + cursor);
		if (page == 1) {
			loadUnreadCount();
		}
	}

	/**
	 * Sends the stored newest post id, written by setData, so the server counts posts newer than
	 * the top of the last unfiltered first page.
	 */
	public void requestNewPosts() {
		String lastId = UserConfigStore.getInstance().getProperty(
				"piazzaLastId");
		RhdApiClient.getInstance().getPiazzaNewCount(lastId, piazzaLastIdCallback,
				TAG);
	}

	/**
	 * Keeps the cache for each filter separate. Example: filterType "2" gives
	 * "RhdPiazzaFragment_2", and null or any unknown value gives "RhdPiazzaFragment_0".
	 */
	@Override
	protected String getCachePrefix() {
		String filterTag = "0";
		if ("1".equals(filterType)) {
			filterTag = "1";
		} else if ("2".equals(filterType)) {
			filterTag = "2";
		}
		return TAG + "_" + filterTag;
	}

	/**
	 * Loading more must not jump to the top, so refreshAll is cleared before the base class loads
	 * the next page.
	 */
	@Override
	public void onLoadMore() {
		refreshAll = false;
		super.onLoadMore();
	}

	/**
	 * Returns the result only when it carries a RhdPiazzaListEntity, and null for anything else,
	 * including a null result.
	 */
	@Override
	protected RhdListEntity<Serializable> parseResult(
			RhdResult result) {
		if (result != null) {
			Object obj = result.getResultObj();
			if (obj instanceof RhdPiazzaListEntity) {
				return (RhdPiazzaListEntity) obj;
			}
		}
		return null;
	}

	/**
	 * Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1.0
	 * restores it.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * A count of 0 or less hides the bar. A positive count shows text such as "3条消息" for 3, but
	 * only on the unfiltered feed; with a filter active, the views are left as they are.
	 */
	public void setUnreadCount(int count) {
		if (count <= 0) {
			messageParent.setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(filterType)) {
			messageParent.setVisibility(View.VISIBLE);
			String unread = count + "条消息";
			messageButton.setText(unread);
			messageButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		hideKeyboard();
		bottomBar.setVisibility(View.GONE);
		// Uses the list's own adapter rather than the feed adapter, so the header row's offset is
		// already applied to position; a header tap yields no RhdPiazzaEntity and is ignored.
		ListAdapter adapter = listView.getAdapter();
		Object obj = adapter.getItem(position);
		if (obj instanceof RhdPiazzaEntity) {
			selectedPiazza = (RhdPiazzaEntity) obj;

			Intent intent = new Intent(getActivity(),
					RhdPiazzaDetailActivity.class);
			intent.putExtra("piazzaId", selectedPiazza.getId());
			startActivityForResult(intent, 4);
		}
	}

	public void setSelectedPiazza(RhdPiazzaEntity pendingPiazza) {
		this.selectedPiazza = pendingPiazza;
	}

	@Override
	protected void setData(List<Serializable> data) {
		if (data != null && data.size() > 0) {
			// The id of the last entity becomes the cursor for the next page. Empty or null data
			// changes nothing, so the previous cursor stays.
			Object lastObj = data.get(data.size() - 1);
			if (lastObj instanceof RhdPiazzaEntity) {
				cursor = ((RhdPiazzaEntity) lastObj).getId();
			}

			// Only the unfiltered first page records its top post id as "piazzaLastId" (empty if
			// that item is not an entity). It then re-queries the new-post count and requests the
			// banner recommendations.
			if (page == 1 && TextUtils.isEmpty(filterType)) {
				String lastId = "";
				Object obj = data.get(0);
				if (obj instanceof RhdPiazzaEntity) {
					lastId = ((RhdPiazzaEntity) obj).getId();
				}

				UserConfigStore.getInstance().setProperty("piazzaLastId",
						lastId);

				requestNewPosts();
				RhdApiClient.getInstance().getRecommend((PiazzaRecommendLoader) scrollerListener, TAG);
			}
		}
	}

	public void refreshPiazza(boolean useCache, boolean refreshAll) {
		// A refresh is ignored while status is 1. Otherwise paging restarts from page 1
		// with no cursor and the cache is turned off for this load.
		if (status != 1) {
			page = 1;
			cursor = null;
			status = 1;
			this.useCache = false;
			this.refreshAll = refreshAll;
			loadData(true);
		}
	}
}
