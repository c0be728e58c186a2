/*
 * Supplies the swipe filter FuwuDiaoyanActivity installs on its list; canSwipe returns true for
 * every position, so each row may swipe.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.rescearch;

import com.obmelio.managersclub.widget.swipemenulistview.SwipeItemFilter;

class TouchInterceptListener implements SwipeItemFilter {
	final FuwuDiaoyanActivity activity;

	TouchInterceptListener(FuwuDiaoyanActivity paramRhdServiceDiaoyanActivity) {
		this.activity = paramRhdServiceDiaoyanActivity;
	}

	@Override
	public boolean canSwipe(int position) {
		return true;
	}
}
