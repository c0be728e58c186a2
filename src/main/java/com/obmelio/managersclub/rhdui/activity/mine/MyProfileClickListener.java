/*
 * Click handler whose only action is to dismiss the profile activity's dialog; the clicked view is
 * not inspected.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

class MyProfileClickListener implements View.OnClickListener
{
	final RhdMyProfileActivity activity;

	MyProfileClickListener(RhdMyProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.dismissDialog();
	}
}
