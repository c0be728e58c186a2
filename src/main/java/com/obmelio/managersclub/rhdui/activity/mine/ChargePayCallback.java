/*
 * Receives the charge-pay response. An error hides the loading view and passes the code to the
 * activity. A body goes to runRequestTask with a ChargePayResultListener built on this callback,
 * which parses it and acts on it.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ChargePayCallback implements ResponseListener<String> {
	final RhdShopChargePayActivity activity;

	ChargePayCallback(RhdShopChargePayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String parserTag, int errorCode) {
		activity.hideLoading();
		activity.onRequestError(errorCode);
	}

	@Override
	public void onSuccess(String parserTag, int code, String responseBody) {
		activity.runRequestTask(parserTag, responseBody,
				new ChargePayResultListener(this));
	}

}
