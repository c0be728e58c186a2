/*
 * Click handler that closes its ShowBigImage owner by calling finish.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.view.View;

// 关闭功能
class CloseImageClickListener implements View.OnClickListener {
	CloseImageClickListener(ShowBigImage owner) {
		this.owner = owner;
	}

	final ShowBigImage owner;

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
