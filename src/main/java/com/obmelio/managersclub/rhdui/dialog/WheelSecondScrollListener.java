/*
 * Does the same for the second wheel. secondScrolling stays true during a scroll, which also mutes
 * first-wheel change events, and secondIndex takes the row the wheel stops on.
 */
package com.obmelio.managersclub.rhdui.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelSecondScrollListener implements OnWheelScrollListener {
    final WheelDialog owner;

    WheelSecondScrollListener(WheelDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.secondScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.secondScrolling = false;
        owner.secondIndex = wheel.getCurrentItem();
    }
}
