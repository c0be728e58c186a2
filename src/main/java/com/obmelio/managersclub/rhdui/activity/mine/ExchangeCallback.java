/*
 * Receives the product exchange response. On success the body goes to runRequestTask with an
 * ExchangeResultListener, which parses it and stores the returned jifen value.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ExchangeCallback implements ResponseListener<String> {
	final RhdShopItemDetailActivity activity;
	
	ExchangeCallback(RhdShopItemDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String parserTag, int errorCode) {
		
	}

	@Override
	public void onSuccess(String parserTag, int code, String responseBody) {
		activity.runRequestTask(parserTag, responseBody,
				new ExchangeResultListener(this));
	}

}
