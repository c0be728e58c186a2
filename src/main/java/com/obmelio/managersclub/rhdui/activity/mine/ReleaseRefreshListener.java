package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdmanager.DataChangeListener;

/**
 * Calls the release activity's updateReadDots on every data change.
 */
class ReleaseRefreshListener implements DataChangeListener
{
	final RhdMyReleaseActivity activity;

	ReleaseRefreshListener(RhdMyReleaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDataChanged()
	{
		activity.updateReadDots();
	}
}
