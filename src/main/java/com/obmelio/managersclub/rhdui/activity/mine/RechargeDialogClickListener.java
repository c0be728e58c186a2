/*
 * Handles the recharge prompt raised by ItemDetailClickListener. The positive button only closes
 * it; the negative button closes it and opens the shop charge screen from the same activity.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;

class RechargeDialogClickListener implements View.OnClickListener {
	final ItemDetailClickListener parent;
	
	RechargeDialogClickListener(ItemDetailClickListener itemDetailClickListener) {
		this.parent = itemDetailClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			parent.activity.dismissDialog();
			break;
		case R.id.negative_button:
			parent.activity.dismissDialog();
			IntentLauncher.startShopCharge(parent.activity);
			break;
		default:
			break;
		}
	}
}
