/*
 * Lets the swipe menu open on every row of the collection list, whatever its position.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.widget.swipemenulistview.SwipeItemFilter;

class CollectSwipeFilter implements SwipeItemFilter {
    final RhdMineCollectActivity activity;
    CollectSwipeFilter(RhdMineCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean canSwipe(int i) {
        return true;
    }
}
