/*
 * Parses the exchange response by its parser tag and applies it. Status 0 stores the returned
 * jifen value in the user session, where ItemDetailClickListener reads it for the next price
 * check; failures show a toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class ExchangeResultListener implements RhdRequestCallback {
	final ExchangeCallback parent;
	
	ExchangeResultListener(ExchangeCallback parent) {
		this.parent = parent;
	}

	@SuppressWarnings("unchecked")
	@Override
	public RhdResult request(String parserTag, String responseBody) {
		RhdResult myResult = null;
		
		ResponseParser responseParser = ParserFactory
				.getParser(parserTag);

		// An unknown tag yields a null result, which onResult reports with the generic request
		// error toast.
		if (responseParser != null) {
			myResult = responseParser.parse(responseBody);
		}

		return myResult;
	}

	@Override
	public void onResult(RhdResult result) {
		if (result != null) {
			if (result.getStatusCode() == 0) {
				Map<String, Object> otherFields = result.getOtherFields();
				// A success without extra fields leaves the stored value unchanged.
				if (otherFields != null) {
					String jifen = (String) otherFields.get("jifen");
					UserSessionManager.getInstance().setExtraI(jifen);
				}
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			parent.activity.showShortToast("请求出错");
		}
	}
}
