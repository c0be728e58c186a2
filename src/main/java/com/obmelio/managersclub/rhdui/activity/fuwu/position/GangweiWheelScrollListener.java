/*
 * Mirrors a wheel scroll into FuwuZhiweiGangweiActivity. changed stays true while the wheel moves,
 * and once it stops the current item is copied into selectedIndex, so the index only updates at
 * the end of a scroll.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 岗位滚轮滑动监听器
 */
class GangweiWheelScrollListener implements OnWheelScrollListener {

    final FuwuZhiweiGangweiActivity activity;

    GangweiWheelScrollListener(FuwuZhiweiGangweiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.changed = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.changed = false;
        activity.selectedIndex = wheel.getCurrentItem();
    }
}
