/*
 * Listens for a FuwuWebViewActivty's secondary request. A network error shows a fixed toast. A
 * success passes the raw response to runRequestTask with a FuwuSecondaryResultHandler, which ends
 * in onSecondaryLoaded.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class FuwuSecondaryCallback implements ResponseListener<String> {
    
    final FuwuWebViewActivty activity;
    
    FuwuSecondaryCallback(FuwuWebViewActivty activity) {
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
		
		activity.runRequestTask(responseType, responseData, new FuwuSecondaryResultHandler(this));
	}
}
