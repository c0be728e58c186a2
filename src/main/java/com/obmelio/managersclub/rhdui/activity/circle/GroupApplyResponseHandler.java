/*
 * Parses the response that GroupDetailRequestCallback routes here and, on status 0, marks the
 * group detail screen's bottom button as passed and disables it.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupApplyResponseHandler implements RhdRequestCallback {

	final GroupDetailRequestCallback parent;

	GroupApplyResponseHandler(GroupDetailRequestCallback groupJoinRequestCallback) {
		parent = groupJoinRequestCallback;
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
			// Only status 0 counts as success here; any other code shows the server message and
			// leaves the button as it was.
			if (result.getStatusCode() == 0) {
				parent.activity.bottomButton.setText("已通过");
				parent.activity.bottomButton.setEnabled(false);
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			// A null result shows a fixed failure toast.
			parent.activity.showShortToast("申请失败");
		}
	}

}
