/*
 * Forwards each swipe menu item click, with the row position, menu and item index, to the list
 * activity and returns the activity's boolean result.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.widget.swipemenulistview.OnMenuItemClickListener;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenu;

class ActivityMenuItemClick implements OnMenuItemClickListener {
    final RhdBaseListActivity activity;
    ActivityMenuItemClick(RhdBaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return activity.onMenuItemClick(position, menu, index);
    }
}
