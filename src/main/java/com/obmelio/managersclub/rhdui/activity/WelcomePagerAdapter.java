/*
 * ViewPager adapter for the welcome pages; the view list goes to ViewPagerAdapter, and the owning
 * activity is kept.
 */
package com.obmelio.managersclub.rhdui.activity;

import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;

import java.util.List;

class WelcomePagerAdapter extends ViewPagerAdapter {


	public WelcomePagerAdapter(RhdWelcomeActivity owner, List views) {
		super(views);
		this.activity = owner;
	}

	final RhdWelcomeActivity activity;


	
}
