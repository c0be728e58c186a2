/*
 * Parses a Zambia response for RhdPiazzaDetailActivity. On status 0 it adds the selected comment's
 * id, if one is selected, to the activity's expressionList and refreshes the view; other statuses
 * toast the server message.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

class ZambiaResponseHandler implements RhdRequestCallback {

	final ZambiaCallback zambiaCallback;

	ZambiaResponseHandler(ZambiaCallback zambiacallback) {
		this.zambiaCallback = zambiacallback;
	}

	@Override
	public RhdResult request(String s, String s1) {
		// An unknown parser key yields null, and onResult then only hides the loading indicator,
		// with no message.
		ResponseParser responseparser = ParserFactory.getParser(s);
		if (responseparser != null) {
			return responseparser.parse(s1);
		} else {
			return null;
		}
	}

	@Override
	public void onResult(RhdResult result) {
		zambiaCallback.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				if (zambiaCallback.activity.selectedComment != null)
					zambiaCallback.activity.expressionList.add(
							zambiaCallback.activity.selectedComment.getId());
				zambiaCallback.activity.refreshView();
			} else {
				zambiaCallback.activity.showShortToast(result.getMsg());
			}
		}
	}
}
