/*
 * Decides which rows of the friend list may be swiped: only those whose adapter item is an
 * RhdFriendEntity. String rows, other types and any position whose lookup throws are reported as
 * not swipeable.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeItemFilter;

class FriendSwipeChecker implements SwipeItemFilter {

    final RhdFirstDegreeRenmaiActivity activity;

    FriendSwipeChecker(RhdFirstDegreeRenmaiActivity rhdfirstdegreerenmaiactivity) {
        this.activity = rhdfirstdegreerenmaiactivity;
    }

    @Override
    public boolean canSwipe(int i) {
        boolean flag1;
        flag1 = false;
        try {
            Object obj = activity.listView.getAdapter().getItem(i);
            if(!(obj instanceof String) && (obj instanceof RhdFriendEntity)){
                flag1 = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag1;
    }
}
