/*
 * Forwards item clicks and long clicks from the grid to the grid's own listeners, with each
 * position shifted past the header rows so listeners see adapter positions that start at zero.
 */
package com.obmelio.managersclub.widget;

import android.view.View;
import android.widget.AdapterView;

class GridItemListener implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener {

	final GridViewWithHeaderAndFooter grid;

	GridItemListener(GridViewWithHeaderAndFooter grid) {
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (grid.itemClickListener != null) {
			// Headers count as numColumns positions each: with 1 header and 3 columns firstPos is
			// 3, so position 5 is passed on as 2 and positions 0 to 2 are ignored.
			int firstPos = grid.getHeaderViewCount() * grid.getNumColumnsCompatible();
			if (position - firstPos >= 0) {
				grid.itemClickListener.onItemClick(parent, view, position - firstPos, id);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (grid.itemLongClickListener != null) {
			int firstPos = grid.getHeaderViewCount() * grid.getNumColumnsCompatible();
			if (position - firstPos >= 0) {
				grid.itemLongClickListener.onItemLongClick(parent, view, position - firstPos, id);
			}
		}
		// The long press is always consumed, even with no listener set or on a header position.
		return true;
	}

}
