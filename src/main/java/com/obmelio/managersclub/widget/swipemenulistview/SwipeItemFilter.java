package com.obmelio.managersclub.widget.swipemenulistview;

/**
 * Decides which rows of a SwipeMenuListView may be swiped open. The position is the list's
 * position, header rows included.
 */
public interface SwipeItemFilter {
	boolean canSwipe(int position);
}
