package com.obmelio.managersclub.widget.swipemenulistview;

/**
 * Told when an item of an open swipe menu is clicked. position is the row's position in the
 * list's own adapter (headers not counted) and index the item's place in the menu. Returning
 * false closes the menu.
 */
public interface OnMenuItemClickListener {
	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
