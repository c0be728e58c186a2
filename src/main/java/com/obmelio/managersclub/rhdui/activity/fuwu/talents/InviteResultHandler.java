/*
 * Parses the invite response. On status 0 it toasts success, updates the resume count through
 * InviteResumeCallback and refreshes the screen; otherwise it toasts the server message.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class InviteResultHandler implements RhdRequestCallback {

	final InviteResumeCallback mCallback;

	InviteResultHandler(InviteResumeCallback callback) {
		mCallback = callback;
	}

	@Override
	public RhdResult request(String content, String tag) {
		ResponseParser parser = ParserFactory.getParser(content);
		if (parser != null) {
			return parser.parse(tag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		mCallback.mActivity.hideLoading();
		// A null result, from content no parser accepts, only hides the loader.
		if (result != null) {
			if (result.getStatusCode() == 0) {
				mCallback.mActivity.showShortToast("邀请成功");
				// The count is updated before the list is refreshed.
				mCallback.updateResumeCount();
				// updateResumeCount has already cleared selectedPositionIds by this point.
				mCallback.mActivity.onRefresh();
			} else {
				mCallback.mActivity.showShortToast(result.getMsg());
			}
		}
	}

}
