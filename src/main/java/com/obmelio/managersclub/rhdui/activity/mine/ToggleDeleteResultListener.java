/*
 * Applies the response handled by UserInfoRequestCallback. On status 0 it flips the talent
 * entity's is_del flag and refreshes the buttons; otherwise it shows the server message.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ToggleDeleteResultListener implements RhdRequestCallback {
	final UserInfoRequestCallback callback;
	
	ToggleDeleteResultListener(UserInfoRequestCallback callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public RhdResult request(String parserTag, String responseBody) {
		RhdResult myResult = null;
		
		ResponseParser responseParser = ParserFactory
				.getParser(parserTag);

		// With no parser for the tag the result is null, and onResult then only hides the loading
		// view.
		if (responseParser != null) {
			myResult = responseParser.parse(responseBody);
		}

		return myResult;
	}

	@Override
	public void onResult(RhdResult result) {
		callback.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				// The flip needs a talent entity: "1" becomes "0", and any other value, null
				// included, becomes "1". The buttons are refreshed either way.
				if (callback.activity.talentEntity != null) {
					// 翻转操作
					String isDel = "1".equals(callback.activity.talentEntity.getIs_del()) ? "0" : "1";
					callback.activity.talentEntity.setIs_del(isDel);
				}
				callback.activity.updateButtonsByTag();
			} else {
				callback.activity.showShortToast(result.getMsg());
			}
		}
	}
}
