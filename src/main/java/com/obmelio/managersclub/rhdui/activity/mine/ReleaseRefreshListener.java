package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdmanager.DataChangeListener;

/**
 * Calls the release activity's cancelWebTask on every data change.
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
		activity.cancelWebTask();
	}
}
