/*
 * When this filter wheel stops scrolling, its current item is stored as the activity's
 * selectedCityIndex; the start of a scroll is ignored.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 滚轮滑动监听器
 */
class FilterWheelScrollListener implements OnWheelScrollListener {

    final FuwuZhiweiFilterActivity activity;

    FilterWheelScrollListener(FuwuZhiweiFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.selectedCityIndex = wheel.getCurrentItem();
    }
}
