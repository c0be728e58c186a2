/*
 * Bridges network responses to CapitalInfoActivity. A success passes the action and raw body to
 * the activity's runRequestTask along with a new CapitalInfoResultHandler; an error only shows a
 * fixed toast.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Response listener for {@link CapitalInfoActivity}.
 */
class CapitalInfoCallback implements ResponseListener<String>{
	
	final CapitalInfoActivity activity;
	
	CapitalInfoCallback(CapitalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String action, int reqCode, String result) {
		activity.runRequestTask(action, result, new CapitalInfoResultHandler(this));
	}

	@Override
	public void onError(String action, int reqCode) {
		activity.showShortToast("网络错误");
	}

}
