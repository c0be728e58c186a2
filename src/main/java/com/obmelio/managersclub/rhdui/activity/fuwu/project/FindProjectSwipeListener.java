package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.widget.swipemenulistview.SwipeItemFilter;

/**
 * canSwipe returns true for every position. The activity reference is stored but not read here.
 */
class FindProjectSwipeListener implements SwipeItemFilter {
    final FindProjectActivity activity;

    FindProjectSwipeListener(FindProjectActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean canSwipe(int position) {
        return true;
    }
}
