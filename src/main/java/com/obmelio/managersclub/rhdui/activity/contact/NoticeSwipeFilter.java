/*
 * Decides per row whether the notice list's swipe menu may open. Only RhdNoticeEntity rows whose
 * status is "0" can swipe; other rows, or any exception during the lookup, such as a bad position,
 * give false. RhdNoticeActivity installs it in onListReady.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeItemFilter;

class NoticeSwipeFilter implements SwipeItemFilter {
	final RhdNoticeActivity activity;

	NoticeSwipeFilter(RhdNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canSwipe(int position) {
		boolean swipeable = false;
		try {
			Object item = activity.listView.getAdapter().getItem(position);
			if ((item instanceof RhdNoticeEntity)) {
				RhdNoticeEntity notice = (RhdNoticeEntity) item;
				swipeable = "0".equals(notice.getStatus());
			}
			return swipeable;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
