package com.obmelio.managersclub.widget.view;

/**
 * Told the vertical scroll position of a scrolling view each time it changes.
 */
public interface ScrollListener {
	void onScroll(int scrollY);
}
