/*
 * Parses the group attribute response by tag and reports the outcome to the user as a toast.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupAttributeResponseHandler implements RhdRequestCallback {

	final GroupAttributeRequestCallback parent;

	GroupAttributeResponseHandler(GroupAttributeRequestCallback groupAttributeRequestCallback) {
		parent = groupAttributeRequestCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		RhdResult res = null;
		ResponseParser parser = ParserFactory.getParser(tag);
		if (parser != null) {
			res = parser.parse(content);
		}
		return res;
	}

	@Override
	public void onResult(RhdResult result) {
		// Loading is hidden before the result is inspected, so it clears on every outcome.
		parent.activity.hideLoading();

		if (result != null) {
			// Both status branches show the server's own message, so the success and failure text
			// both come from the response. Only a null result uses the fixed failure text.
			if (result.getStatusCode() == 0) {
				parent.activity.showShortToast(result.getMsg());
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			parent.activity.showShortToast("设置群属性失败");
		}
	}

}
