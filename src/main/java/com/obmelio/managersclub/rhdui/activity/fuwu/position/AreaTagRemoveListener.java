/*
 * Removes the clicked area tag by rebuilding both the place tags and the selection. It keeps every
 * area whose "province city" label differs from tag, and the selection becomes a HashSet.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

class AreaTagRemoveListener implements View.OnClickListener {
	final FuwuZhiweiSendActivity activity;
	String                  tag;

	public AreaTagRemoveListener(FuwuZhiweiSendActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		activity.placesWrapView.removeAllViews();
		Set<SelectedArea> temp = new HashSet<SelectedArea>();
		for (SelectedArea area : activity.selectedPlaces) {
			if (!(area.getProvinceName() + " " + area.getCityName()).equals(tag)) {
				temp.add(area);
				activity.addPlaceView(area.getProvinceName() + " " + area.getCityName());
			} else {
				// Clearing tag after the first match means only one area with this label is
				// dropped.
				tag = null;
			}
		}
		activity.selectedPlaces = temp;
	}
}
