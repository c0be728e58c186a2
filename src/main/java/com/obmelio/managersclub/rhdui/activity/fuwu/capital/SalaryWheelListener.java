/*
 * Tracks wheel scrolling for SalaryTypeActivity by writing into its scrolling flag. Once a scroll
 * settles, it also writes selectedIndex, so the activity reads the settled wheel position rather
 * than one taken mid-scroll.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Wheel scroll listener for {@link SalaryTypeActivity}.
 */
class SalaryWheelListener implements OnWheelScrollListener{
	
	final SalaryTypeActivity activity;
	
	SalaryWheelListener(SalaryTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		activity.selectedIndex = wheel.getCurrentItem();
	}

}
