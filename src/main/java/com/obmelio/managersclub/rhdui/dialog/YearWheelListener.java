/*
 * Writes a year wheel's final position into SelectWorkTimeDialog: type 1 sets startYear, type 2
 * sets endYear, and other types change nothing.
 */
package com.obmelio.managersclub.rhdui.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class YearWheelListener implements OnWheelScrollListener {
    final SelectWorkTimeDialog dialog;
    final int curYear;
    final int type;

    YearWheelListener(SelectWorkTimeDialog selectWorkTimeDialog, int type, int curYear) {
        this.dialog = selectWorkTimeDialog;
        this.type = type;
        this.curYear = curYear;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (type == 1) {
            // Adding 1970 to the row index gives the year, so index 0 gives "1970" and each
            // further row adds one.
            dialog.startYear = String.valueOf(wheel.getCurrentItem() + 1970);
        } else if (type == 2) {
            // 最后一项“至今”记为 "0"
            if (wheel.getCurrentItem() == (curYear - 1970) + 1) {
                // Index curYear - 1970 + 1 is the extra row added after the current year, one past
                // the last real year.
                dialog.endYear = "0";
            } else {
                dialog.endYear = String.valueOf(wheel.getCurrentItem() + 1970);
            }
        }
    }
}
