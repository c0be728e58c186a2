/*
 * Parses the verification code response for its ChangeBindPhoneCallback owner. On success it fills
 * the code into the activity's input; otherwise it shows the server message or a request failure
 * toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class VerifyCodeResultListener implements RhdRequestCallback {
	final ChangeBindPhoneCallback owner;
	
	VerifyCodeResultListener(ChangeBindPhoneCallback owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public RhdResult request(String parserTag, String responseBody) {
		RhdResult myResult = null;
		
		ResponseParser responseParser = ParserFactory
				.getParser(parserTag);

		// An unknown parser tag leaves the result null, which onResult reports with the failure
		// toast.
		if (responseParser != null) {
			myResult = responseParser.parse(responseBody);
		}

		return myResult;
	}

	@Override
	public void onResult(RhdResult result) {
		owner.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				// The code taken from the response's extra fields is kept in verifyCode as well as
				// shown in the input.
				String code = (String) result.getOtherFields().get("code");
				owner.activity.verifyCode = code;
				owner.activity.verifyCodeInput.setText(owner.activity.verifyCode);
			} else {
				owner.activity.showShortToast(result.getMsg());				
			}
		} else {
			owner.activity.showShortToast("请求失败");
		}
	}
}
