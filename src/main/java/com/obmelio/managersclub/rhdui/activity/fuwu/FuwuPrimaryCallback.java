/*
 * Listens for a FuwuWebViewActivty's primary request. A network error shows a fixed toast. A
 * success passes the raw response to runRequestTask with a FuwuPrimaryResultHandler, which ends in
 * onPrimaryLoaded.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class FuwuPrimaryCallback implements ResponseListener<String> {
    
    final FuwuWebViewActivty activity;
    
    FuwuPrimaryCallback(FuwuWebViewActivty activity) {
    	this.activity = activity;
	}

	@Override
	public void onError(String responseType, int error) {
		
		// The error code is ignored; every network failure shows the same message.
		activity.showShortToast("网络错误");
	}

	@Override
	public void onSuccess(String responseType, int statusCode,
			String responseData) {
		
		activity.runRequestTask(responseType, responseData, new FuwuPrimaryResultHandler(this));
	}
}
