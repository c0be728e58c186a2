/*
 * Handles a tap on one AccountPagerAdapter page by opening the user-info screen for the stored id.
 * Nothing happens unless the adapter's context is a RhdBaseActivity. A customer manager gets a
 * toast saying the action is not allowed, and for anyone else the screen opens only when
 * checkUserStatus passes.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.Intent;
import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

class AccountClickListener implements View.OnClickListener {

	final AccountPagerAdapter adapter;

	final String id;

	AccountClickListener(final AccountPagerAdapter adapter, final String id) {
		super();
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onClick(final View view) {
		if (adapter.context instanceof RhdBaseActivity) {
			RhdBaseActivity activity = (RhdBaseActivity) adapter.context;
			if (activity.isCustomerManager()) {
				activity.showShortToast("客户经理不能进行此操作");
			} else {
				if (activity.checkUserStatus()) {
					Intent intent = new Intent(adapter.context, RhdUserInfoActivity.class);
					// The extras tag 3 and resumeid are the same pair UserSpan sends when it opens
					// someone else's profile.
					intent.putExtra("tag", 3);
					intent.putExtra("resumeid", id);
					adapter.context.startActivity(intent);
				}
			}
		}
	}
}
