/*
 * Holds one list row: contentView fills the row's width, and menuView, built once from the
 * SwipeMenu, is laid out just past the right edge. Opening and closing only change the horizontal
 * scroll, so scrolling by the menu's width slides the content left and the menu in. Clicks on menu
 * items go to the list with this row and the item's index.
 */
package com.obmelio.managersclub.widget.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a SwipeMenuListView: the adapter's view at full width with the menu laid out to its
 * right. Opening scrolls the menu into view.
 */
class SwipeMenuLayout extends ViewGroup {
	final SwipeMenuListView listView;
	final SwipeMenu menu;
	final LinearLayout menuView;
	View contentView;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < menu.items.size(); i++) {
			menuView.addView(createItemView(menu.items.get(i), i),
					new LinearLayout.LayoutParams(menu.items.get(i).width, LayoutParams.MATCH_PARENT));
		}
		addView(menuView);
	}

	private View createItemView(SwipeMenuItem item, final int index) {
		LinearLayout itemView = new LinearLayout(getContext());
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.setGravity(Gravity.CENTER);
		itemView.setBackgroundDrawable(item.background);
		// An icon, when set, sits above the title, both centred.
		if (item.icon != 0) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(item.icon);
			itemView.addView(icon);
		}
		if (item.title != null) {
			TextView title = new TextView(getContext());
			title.setText(item.title);
			title.setTextColor(item.titleColor);
			// The title size is read as sp.
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			itemView.addView(title);
		}
		itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.onMenuItemClick(SwipeMenuLayout.this, index);
			}
		});
		return itemView;
	}

	void setContentView(View view) {
		if (contentView != view) {
			if (contentView != null) {
				removeView(contentView);
			}
			contentView = view;
			// Index 0 keeps the content before the menu among the children; setting the same view
			// again leaves it in place.
			addView(view, 0);
		}
	}

	int getMenuWidth() {
		// Valid only after a measure pass; before that it is 0, and open() does not move the row.
		return menuView.getMeasuredWidth();
	}

	void open() {
		scrollTo(getMenuWidth(), 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (contentView != null) {
			LayoutParams lp = contentView.getLayoutParams();
			// A fixed positive height in the content's layout params is kept exactly; otherwise
			// the content picks its own height.
			int childHeightSpec = lp != null && lp.height > 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
			height = contentView.getMeasuredHeight();
		}
		// The menu takes the sum of its item widths and exactly the content's height, so the
		// buttons fill the row's height.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// With no content the row is 0 tall.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		if (contentView != null) {
			contentView.layout(0, 0, width, contentView.getMeasuredHeight());
		}
		// E.g. in a 720 px row with two 180 px items, the menu spans 720 to 1080 and open()
		// scrolls by 360.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
	}
}
