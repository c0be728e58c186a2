package com.obmelio.managersclub.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown beside a row when it is swiped open, in the order they were added.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
