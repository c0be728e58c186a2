/*
 * When scrolling stops, records a month wheel's final position into SelectWorkTimeDialog: type 1
 * writes startMonth, type 2 writes endMonth, and other types change nothing.
 */
package com.obmelio.managersclub.rhdui.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class MonthWheelListener implements OnWheelScrollListener {
    final SelectWorkTimeDialog dialog;
    final int type;

    MonthWheelListener(SelectWorkTimeDialog selectWorkTimeDialog, int type) {
        this.dialog = selectWorkTimeDialog;
        this.type = type;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (type == 1) {
            // Wheel indices start at 0 while months start at 1, so index 0 gives "1" and index 11
            // gives "12".
            dialog.startMonth = String.valueOf(wheel.getCurrentItem() + 1);
        } else if (type == 2) {
            dialog.endMonth = String.valueOf(wheel.getCurrentItem() + 1);
        }
    }
}
