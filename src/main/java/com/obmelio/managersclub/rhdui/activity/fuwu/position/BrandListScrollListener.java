/*
 * Scroll listener for the brand list that takes no action. onScroll is empty, and
 * onScrollStateChanged only separates the idle, touch-scroll and fling states, each with an empty
 * case.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 品牌列表滑动监听
 */
class BrandListScrollListener implements OnScrollListener {

    final FuwuZhiweiBrandListActivity activity;

    BrandListScrollListener(FuwuZhiweiBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each of the three standard scroll states ends in a bare break, so scrolling leaves the
        // activity's state unchanged.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }
}
