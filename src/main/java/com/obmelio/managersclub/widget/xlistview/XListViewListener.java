package com.obmelio.managersclub.widget.xlistview;

/**
 * Told when the user pulls the list down to refresh it or asks for the next page.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
