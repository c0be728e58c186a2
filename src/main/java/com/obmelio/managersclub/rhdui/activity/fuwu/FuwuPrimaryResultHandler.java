/*
 * Parses the primary response and routes the outcome back to the activity. request finds a parser
 * for the response type and returns null if none exists. onResult then calls onPrimaryLoaded on
 * status 0, toasts the server message on any other status, and toasts a generic failure when the
 * result is null.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class FuwuPrimaryResultHandler implements RhdRequestCallback {
    
    final FuwuPrimaryCallback callback;
    
    FuwuPrimaryResultHandler(FuwuPrimaryCallback callback) {
    	this.callback = callback;
	}
	

	@Override
	public RhdResult request(String responseType, String supTag) {
		ResponseParser parser = ParserFactory.getParser(responseType);
		if (parser != null) {
			return parser.parse(supTag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		
		if (result != null) {
			if (result.getStatusCode() == 0) {
				callback.activity.onPrimaryLoaded();
			} else {
				callback.activity.showShortToast(result.getMsg());
			}
		} else {
			// Null comes back either when no parser matches responseType or when the parser
			// returns null itself.
			callback.activity.showShortToast("请求失败");
		}
	}
}
