/*
 * Click handler for one PraiseGrid cell; it reports the grid, the stored cell view, its position
 * as the action id and a null tag, and calls onTagItemClickListener without a null check, so that
 * listener must be set.
 */
package com.obmelio.managersclub.widget;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {

	final PraiseGrid grid;
	final View view;
	final int position;

	PraiseClickListener(PraiseGrid grid, View view, int position) {
		this.grid = grid;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		grid.onTagItemClickListener.onItemAction(grid, view, position, null);
	}

}
