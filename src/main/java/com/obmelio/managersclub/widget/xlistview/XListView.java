/*
 * Adds pull-to-refresh and load-more to a ListView, using a TextView header and footer whose
 * heights are set through their layout params. onTouchEvent grows the header while the list is at
 * its top; on release it either starts a refresh or collapses the header. The footer starts a load
 * when tapped, or when scrolling stops with it in view. The refreshing flag and footerState block
 * repeat requests until the host calls stopRefresh or stopLoadMore. The list registers itself as
 * its own scroll listener and forwards every scroll event to the caller's listener.
 */
package com.obmelio.managersclub.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-to-refresh and load-more. Pulling down at the top past the header's height and
 * letting go calls onRefresh, and the header stays until stopRefresh. The footer (when load-more
 * is enabled) asks for the next page when it is tapped or when the list is scrolled to its end;
 * it then shows "loading" until stopLoadMore. Footer state 3 means there is no more data and
 * stops further requests until the state changes.
 */
public class XListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {
	public static final int FOOTER_NORMAL = 0;
	public static final int FOOTER_LOADING = 2;
	public static final int FOOTER_NO_MORE = 3;

	/**
	 * Finger travel is divided by this before it is added to the header, so a 90 px drag adds 50
	 * px.
	 */
	private static final float PULL_RATIO = 1.8f;

	private XListViewListener listener;
	private OnScrollListener userScrollListener;
	private final TextView headerView;
	private final TextView footerView;
	private final int headerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing = false;
	private int footerState = FOOTER_NORMAL;
	/**
	 * -1 means no gesture is being tracked; any action other than DOWN or MOVE resets it.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// headerHeight serves three roles: the pull distance that triggers a refresh, the height
		// held while refreshing, and the footer's height when it is enabled.
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Both the header and the footer are added as not selectable and start at height 0.
		addHeaderView(headerView, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		footerView.setOnClickListener(this);
		addFooterView(footerView, null, false);
		// Registered through super because the override below only stores the caller's listener;
		// the load-more check in onScrollStateChanged relies on this registration.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Disabling collapses and hides the footer. Reapplying footerState gives the footer its
		// text, which is never set in the constructor.
		footerView.getLayoutParams().height = enable ? headerHeight : 0;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerView.requestLayout();
		setFooterState(footerState);
	}

	public void setFooterState(int state) {
		footerState = state;
		switch (state) {
		case FOOTER_LOADING:
			footerView.setText("正在加载...");
			break;
		case FOOTER_NO_MORE:
			footerView.setText("没有更多了");
			break;
		default:
			footerView.setText("查看更多");
			break;
		}
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so it cannot collapse a header the user is
		// still pulling.
		if (refreshing) {
			refreshing = false;
			headerView.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		// Only a loading footer goes back to normal; FOOTER_NO_MORE stays until the host changes
		// it.
		if (footerState == FOOTER_LOADING) {
			setFooterState(FOOTER_NORMAL);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	private void setHeaderHeight(int height) {
		headerView.getLayoutParams().height = Math.max(0, height);
		headerView.requestLayout();
	}

	private void startLoadMore() {
		// The state switches to loading before onLoadMore, so a tap or scroll that arrives during
		// the callback is refused.
		if (pullLoadEnabled && footerState != FOOTER_LOADING && footerState != FOOTER_NO_MORE && !refreshing) {
			setFooterState(FOOTER_LOADING);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			// Each move adds the distance since the previous event, not the distance since DOWN.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int current = headerView.getLayoutParams().height;
			// The pull only applies at the top of the list, and only when the header is already
			// open or the finger moves down; moving up shrinks an open header. Returning true
			// stops the list from scrolling meanwhile. The label is based on the height before
			// this move.
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (current > 0 || deltaY > 0)) {
				setHeaderHeight(current + (int) (deltaY / PULL_RATIO));
				headerView.setText(current >= headerHeight ? "松开刷新数据" : "下拉刷新");
				return true;
			}
			break;
		default:
			lastY = -1;
			// Up, cancel and any other action end the gesture. With headerHeight = 100, a 120 px
			// header snaps to 100 and calls onRefresh, while an 80 px header collapses to 0.
			if (pullRefreshEnabled && !refreshing && headerView.getLayoutParams().height > 0) {
				if (headerView.getLayoutParams().height >= headerHeight) {
					refreshing = true;
					headerView.setText("正在刷新...");
					setHeaderHeight(headerHeight);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last position is the footer, so this fires once scrolling stops with the footer
		// showing and at least one data row in the list.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
