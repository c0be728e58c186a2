/*
 * Sets hasSelection to true while the wheel of FuwuZhiweiWorkExpActivity scrolls and back to false
 * when it stops. At that point the wheel's current item is stored as selectedIndex.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 工作经验滚轮滑动监听器
 */
class WorkExpWheelScrollListener implements OnWheelScrollListener {

    final FuwuZhiweiWorkExpActivity activity;

    WorkExpWheelScrollListener(FuwuZhiweiWorkExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.hasSelection = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.hasSelection = false;
        activity.selectedIndex = wheel.getCurrentItem();
    }
}
