package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.widget.swipemenulistview.h;

/**
 * a returns true for every position. The activity reference is stored but not read here.
 */
class FindProjectSwipeListener implements h {
    final FindProjectActivity activity;

    FindProjectSwipeListener(FindProjectActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean a(int position) {
        return true;
    }
}
