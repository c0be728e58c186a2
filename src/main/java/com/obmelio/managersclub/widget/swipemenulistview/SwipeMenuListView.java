/*
 * Tracks each touch gesture through handleSwipe, which both onInterceptTouchEvent and onTouchEvent
 * call. A DOWN picks the swipeable row under the finger and closes any other open row. A MOVE that
 * is clearly horizontal turns into a swipe, cancels the list's own handling and scrolls the row by
 * the drag. UP or CANCEL opens or closes the row by whether it passed half the menu width, and
 * openRow remembers the open row so the next touch elsewhere can close it.
 */
package com.obmelio.managersclub.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.obmelio.managersclub.widget.xlistview.XListView;

/**
 * XListView whose rows can be swiped left to show a menu (for example a delete button). Which
 * rows may be swiped is up to the SwipeItemFilter; a click on a menu item goes to the
 * OnMenuItemClickListener. Only one row is open at a time.
 */
public class SwipeMenuListView extends XListView {
	SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private SwipeItemFilter swipeItemFilter;
	/**
	 * Distance in pixels a finger must move before a drag counts as a swipe.
	 */
	private final int touchSlop;

	private float downX;
	private float downY;
	private SwipeMenuLayout touchRow;
	/**
	 * The row left open by the last swipe, or null.
	 */
	private SwipeMenuLayout openRow;
	private boolean swiping;
	private int startScroll;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setInterceptTouchListener(SwipeItemFilter filter) {
		this.swipeItemFilter = filter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter is wrapped so rows can carry menus.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		boolean keepOpen = false;
		if (menuItemClickListener != null) {
			keepOpen = menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		}
		// The listener returns true to keep the menu open; with no listener the menu always
		// closes.
		if (!keepOpen) {
			row.close();
			if (openRow == row) {
				openRow = null;
			}
		}
	}

	private SwipeMenuLayout rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition counts from the list's first position, so the visible child is found by
		// subtracting the first visible one.
		View child = getChildAt(position - getFirstVisiblePosition());
		// Only menu rows are swipeable, and the filter gets the list position with headers
		// counted.
		if (child instanceof SwipeMenuLayout
				&& (swipeItemFilter == null || swipeItemFilter.canSwipe(position))) {
			return (SwipeMenuLayout) child;
		}
		return null;
	}

	/** Returns true while a horizontal swipe owns the gesture. */
	private boolean handleSwipe(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchRow = rowAt(downX, downY);
			// Touching the open row itself leaves it open so it can be swiped shut.
			if (openRow != null && openRow != touchRow) {
				openRow.close();
				openRow = null;
			}
			// DOWN is never consumed, so taps and scrolling still start normally.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A swipe starts only when the horizontal drag passes touchSlop and outweighs the
			// vertical one.
			if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				// Starting from the current scroll lets an open row be dragged closed from where
				// it is.
				startScroll = touchRow.getScrollX();
				// The list's own handling of this gesture (tap, press, pull) ends here.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				// Dragging left raises the scroll: from 0 with a 360 px menu, dx of -100 gives
				// 100, and dx of +50 gives -50, clamped to 0.
				int scroll = (int) (startScroll - dx);
				touchRow.scrollTo(Math.max(0, Math.min(scroll, touchRow.getMenuWidth())), 0);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				// Past half the menu the row snaps open: with a 360 px menu, 200 opens and 150
				// closes.
				if (touchRow.getScrollX() > touchRow.getMenuWidth() / 2) {
					touchRow.open();
					openRow = touchRow;
				} else {
					touchRow.close();
				}
				// Consumed, so the list's own handler never sees the end of a swipe.
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (handleSwipe(ev)) {
			// Once this returns true, the list takes the gesture from the row's child views, and
			// further events arrive in onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A DOWN that reached here already went through onInterceptTouchEvent.
		if (ev.getAction() != MotionEvent.ACTION_DOWN && handleSwipe(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
