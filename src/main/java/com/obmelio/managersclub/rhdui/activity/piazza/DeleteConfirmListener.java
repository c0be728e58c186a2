/*
 * Handles the buttons of the delete confirmation dialog that PiazzaItemClickListener opens. Either
 * button dismisses the dialog. Only the negative button sends the delete request for the
 * activity's selectedPiazza, routes the reply to the activity's refreshCallback, and shows a
 * loading indicator.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class DeleteConfirmListener implements View.OnClickListener {

	final PiazzaItemClickListener itemListener;

	DeleteConfirmListener(PiazzaItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_button:
			itemListener.activity.dismissDialog();
			break;
		case R.id.negative_button:
			itemListener.activity.dismissDialog();
			String pengyouquanId = itemListener.activity.selectedPiazza.getId();
			RhdApiClient.getInstance().deletePiazza(pengyouquanId,
					itemListener.activity.refreshCallback, RhdSearchOppotunityResultActivity.TAG);
			itemListener.activity.showLoading("正在提交...");
			break;
		default:
			break;
		}
	}
}
