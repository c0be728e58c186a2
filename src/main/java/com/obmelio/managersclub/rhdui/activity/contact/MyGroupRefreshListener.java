/*
 * Forwards each data-change notification to RhdMyGroupActivity.onRefresh, so the group screen
 * reloads whenever the observed data changes.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdmanager.DataChangeListener;

class MyGroupRefreshListener implements DataChangeListener {
    
    final RhdMyGroupActivity activity;
    
    MyGroupRefreshListener(RhdMyGroupActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onDataChanged() {
		activity.onRefresh();
	}
}
