package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class SalaryWheelListener implements OnWheelScrollListener {
	final FuwuZhiweiSalaryActivity activity;

	SalaryWheelListener(FuwuZhiweiSalaryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only sets changed; selectedIndex keeps its old value until b stores the wheel's current
	 * item.
	 */
	@Override
	public void a(WheelView wheel) {
		activity.changed = true;
	}

	@Override
	public void b(WheelView wheel) {
		activity.changed = false;
		activity.selectedIndex = wheel.getCurrentItem();
	}
}
