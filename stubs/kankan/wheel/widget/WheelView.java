package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Stand-in for the kankan wheel picker: a vertical View showing the visible rows around the
 * current item, the current one in the middle. Dragging moves the current item one row per row
 * height; tapping a row above or below the middle moves to it. Each change of the current item
 * goes to the changing listeners, and each drag or tap is framed by the scrolling listeners'
 * started and finished calls.
 */
public class WheelView extends LinearLayout {
	private AbstractWheelTextAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean drawShadows = true;
	private Drawable foreground;
	private final int rowHeight;
	private final int touchSlop;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint shadowPaint = new Paint();

	private float downY;
	private float lastY;
	private float dragOffset;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		// The row height is fixed here at 40 dp. The library's wheel instead takes its item height
		// from the row views it lays out.
		rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		shadowPaint.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Indexes outside the adapter's range are clamped to it. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** Rows from currentItem - visibleItems/2 to currentItem + visibleItems/2; blank past the ends. */
	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View row = adapter.getItem(i, null, this);
			if (row == null) {
				row = new View(getContext());
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int half = visibleItems / 2;
		int centerTop = half * rowHeight;
		if (drawShadows) {
			canvas.drawRect(0, 0, getWidth(), centerTop, shadowPaint);
			canvas.drawRect(0, centerTop + rowHeight, getWidth(), getHeight(), shadowPaint);
		}
		if (foreground != null) {
			foreground.setBounds(0, centerTop, getWidth(), centerTop + rowHeight);
			foreground.draw(canvas);
		}
	}

	private void notifyScrolling(boolean started) {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			if (started) {
				listener.onScrollingStarted(this);
			} else {
				listener.onScrollingFinished(this);
			}
		}
	}

	/**
	 * Dragging here moves the wheel by whole rows, with no animation and no fling. The library's
	 * wheel scrolls smoothly and keeps moving after a fling before it settles on an item.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			dragOffset = 0;
			scrolling = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - downY) > touchSlop) {
				scrolling = true;
				notifyScrolling(true);
			}
			if (scrolling) {
				// Dragging up shows later items.
				dragOffset += lastY - y;
				while (dragOffset >= rowHeight && currentItem < itemsCount() - 1) {
					dragOffset -= rowHeight;
					setCurrentItem(currentItem + 1);
				}
				while (dragOffset <= -rowHeight && currentItem > 0) {
					dragOffset += rowHeight;
					setCurrentItem(currentItem - 1);
				}
			}
			lastY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				if (dragOffset > rowHeight / 2) {
					setCurrentItem(currentItem + 1);
				} else if (dragOffset < -rowHeight / 2) {
					setCurrentItem(currentItem - 1);
				}
				scrolling = false;
				notifyScrolling(false);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A tap moves the tapped row into the middle.
				int delta = (int) (y / rowHeight) - visibleItems / 2;
				if (delta != 0) {
					notifyScrolling(true);
					setCurrentItem(currentItem + delta);
					notifyScrolling(false);
				}
			}
			dragOffset = 0;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
