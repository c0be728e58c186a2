/*
 * Click listener that hides RhdPiazzaDetailActivity's emoji panel container by setting it to GONE.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

class DismissSmileyPanelListener implements android.view.View.OnClickListener {

	final RhdPiazzaDetailActivity activity;

	DismissSmileyPanelListener(RhdPiazzaDetailActivity piazzadetailactivity) {
		this.activity = piazzadetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.faceContainer.setVisibility(View.GONE);
	}
}
