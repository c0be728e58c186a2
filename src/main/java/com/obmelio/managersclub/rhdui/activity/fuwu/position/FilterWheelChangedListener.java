/*
 * On each item change of the watched wheel, it stores the new index as selectedProvinceIndex and
 * rebuilds the stored wheel with getCitiesAt for that index. It skips this while the changed flag
 * set by the scroll listener is on, and the scroll listener performs the same update when the drag
 * ends.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 滚轮状态改变监听
 */
class FilterWheelChangedListener implements OnWheelChangedListener {

    final FuwuZhiweiFilterActivity activity;
    final WheelView wheel;

    FilterWheelChangedListener(FuwuZhiweiFilterActivity activity, WheelView wheels) {
        this.activity = activity;
        this.wheel = wheels;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 滚动过程中不联动更新
        if (!activity.changed) {
            activity.selectedProvinceIndex = newValue;
            activity.setupWheel(this.wheel, activity.getCitiesAt(newValue));
        }
    }
}
