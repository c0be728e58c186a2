package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class SalaryWheelListener implements OnWheelScrollListener {
	final FuwuZhiweiSalaryActivity activity;

	SalaryWheelListener(FuwuZhiweiSalaryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only sets changed; selectedIndex keeps its old value until onScrollingFinished stores the wheel's current
	 * item.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.changed = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.changed = false;
		activity.selectedIndex = wheel.getCurrentItem();
	}
}
