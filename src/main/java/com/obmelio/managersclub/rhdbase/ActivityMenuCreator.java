/*
 * Swipe menu creator that hands each menu to the list activity's createMenu, so the activity
 * defines the swipe actions for its rows.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuCreator;

class ActivityMenuCreator implements SwipeMenuCreator {
    final RhdBaseListActivity activity;
    ActivityMenuCreator(RhdBaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void create(SwipeMenu menu) {
        activity.createMenu(menu);
    }
}
