/*
 * Opens HomePiazzaAdapter's image pager on the stored list, starting at index 0 whichever view was
 * tapped.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;

import java.util.ArrayList;

class ListClickListener implements View.OnClickListener {

	final HomePiazzaAdapter panel;

	final ArrayList list;

	ListClickListener(final HomePiazzaAdapter panel, ArrayList list) {
		super();
		this.panel = panel;
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		panel.openImagePager(0, list);
	}
}
