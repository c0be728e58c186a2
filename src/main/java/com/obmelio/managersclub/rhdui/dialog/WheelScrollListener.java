/*
 * Tracks WheelDialog's first wheel. It sets firstScrolling while the wheel moves; when the wheel
 * stops, it clears the flag and saves the current row into firstIndex for the callback.
 */
package com.obmelio.managersclub.rhdui.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
    final WheelDialog owner;

    WheelScrollListener(WheelDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.firstScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.firstScrolling = false;
        owner.firstIndex = wheel.getCurrentItem();
    }
}
