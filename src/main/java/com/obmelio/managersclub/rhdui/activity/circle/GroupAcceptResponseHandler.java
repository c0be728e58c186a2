/*
 * Parses the accept response by tag and updates the group detail screen's bottom button when the
 * accept went through.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupAcceptResponseHandler implements RhdRequestCallback {

	final GroupAcceptRequestCallback parent;

	GroupAcceptResponseHandler(GroupAcceptRequestCallback groupAcceptRequestCallback) {
		parent = groupAcceptRequestCallback;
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
		parent.activity.hideLoading();
		if (result != null) {
			// Status 3 is handled the same as 0: the button reads accepted and is disabled so it
			// cannot be pressed again. Any other code shows the server message.
			if (result.getStatusCode() == 0 || result.getStatusCode() == 3) {
				parent.activity.bottomButton.setText("已接受");
				parent.activity.bottomButton.setEnabled(false);
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			// A null result shows a fixed failure toast and leaves the button enabled.
			parent.activity.showShortToast("申请失败");
		}
	}

}
