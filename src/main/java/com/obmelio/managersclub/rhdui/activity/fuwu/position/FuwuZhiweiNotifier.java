/*
 * Data-change listener that makes the held FuwuZhiweiActivity's adapter redraw its list each time
 * onDataChanged fires.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import com.obmelio.managersclub.rhdmanager.DataChangeListener;

class FuwuZhiweiNotifier implements DataChangeListener {
	final FuwuZhiweiActivity activity;

	FuwuZhiweiNotifier(FuwuZhiweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataChanged() {
		activity.adapter.notifyDataSetChanged();
	}
}
