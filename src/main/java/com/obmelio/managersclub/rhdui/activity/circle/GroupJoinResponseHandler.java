/*
 * Parses the join-group response by tag and, after hiding the loading view, tells the user whether
 * the join request was sent.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class GroupJoinResponseHandler implements RhdRequestCallback {

	final GroupJoinRequestCallback parent;

	GroupJoinResponseHandler(GroupJoinRequestCallback groupJoinRequestCallback) {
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
			// Status 0 shows a fixed message that the request awaits the owner's approval. The
			// bottom button is not changed here, unlike in the accept and apply handlers.
			if (result.getStatusCode() == 0) {
				parent.activity.showShortToast("申请加入该群成功, 请等待群主同意");
			} else {
				parent.activity.showShortToast(result.getMsg());
			}
		} else {
			parent.activity.showShortToast("申请失败");
		}
	}

}
