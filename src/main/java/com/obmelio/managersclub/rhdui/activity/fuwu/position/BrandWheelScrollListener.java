/*
 * Tracks scrolling of the brand wheel on the activity. isDirty is true while a scroll is in
 * progress; when the scroll stops, the wheel's current item becomes selectedIndex.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 品牌滚轮滑动监听器
 */
class BrandWheelScrollListener implements OnWheelScrollListener {

    final FuwuZhiweiBrandActivity activity;

    BrandWheelScrollListener(FuwuZhiweiBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.isDirty = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.isDirty = false;
        activity.selectedIndex = wheel.getCurrentItem();
    }
}
