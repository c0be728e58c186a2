/*
 * Scroll listener that links two wheels on the filter screen. It sets the activity's changed flag
 * while a wheel scrolls. When scrolling stops, it rebuilds the wheel held in the field with
 * getCitiesAt for secondWheel's current item, then stores the scrolled wheel's index.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 双滚轮滑动监听器
 */
class FilterDualWheelScrollListener implements OnWheelScrollListener {

    final FuwuZhiweiFilterActivity activity;
    final WheelView wheel;
    final WheelView secondWheel;

    FilterDualWheelScrollListener(FuwuZhiweiFilterActivity activity,
                                  WheelView wheel,
                                  WheelView secondWheel) {
        this.activity = activity;
        this.wheel = wheel;
        this.secondWheel = secondWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.changed = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.changed = false;
        activity.setupWheel(this.wheel, activity.getCitiesAt(secondWheel.getCurrentItem()));
        // Here wheel is the parameter, meaning the wheel that scrolled, not the field of the same
        // name that was just rebuilt.
        activity.selectedProvinceIndex = wheel.getCurrentItem();
    }
}
