/*
 * Parses the invite response by tag and, after hiding the loading view, tells the user the outcome
 * in a toast.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupInviteResponseHandler implements RhdRequestCallback {

	final GroupInviteRequestCallback parent;

	GroupInviteResponseHandler(GroupInviteRequestCallback groupInviteRequestCallback) {
		parent = groupInviteRequestCallback;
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
			// Success shows the server message as it is. A nonzero status puts the invite-failed
			// text before that message, and a null result shows the invite-failed text alone.
			if (result.getStatusCode() == 0) {
				parent.activity.showShortToast(result.getMsg());
			} else {
				parent.activity.showShortToast("邀请好友失败: " + result.getMsg());
			}
		} else {
			parent.activity.showShortToast("邀请好友失败");
		}
	}

}
