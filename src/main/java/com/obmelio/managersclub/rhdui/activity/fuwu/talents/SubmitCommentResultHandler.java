/*
 * Parses the submit-comment response. Status 0 clears and hides the reply UI, shows the server
 * message, bumps the comment count and refreshes. Other statuses toast the message, and a null
 * parse toasts a parse-failure text.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class SubmitCommentResultHandler implements RhdRequestCallback {
	
	final SubmitCommentCallback mCallback;
	
	SubmitCommentResultHandler(SubmitCommentCallback callback) {
		mCallback = callback;
	}

	@Override
	public RhdResult request(String content, String tag) {
		ResponseParser parser = ParserFactory.getParser(content);
		if(parser != null) {
			return parser.parse(tag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		// Cleared first, whatever the outcome, so a later submit starts without this target.
		mCallback.mActivity.replyTargetId = null;
		mCallback.mActivity.hideLoading();
		if(result != null) {
			if(result.getStatusCode() == 0) { // 回复成功
				mCallback.mActivity.replyEditor.setText("");
				mCallback.mActivity.hideKeyboard();
				mCallback.mActivity.replyParent.setVisibility(View.GONE);
				mCallback.mActivity.showShortToast(result.getMsg());
				// The count is bumped locally before onRefresh reloads the list.
				mCallback.mActivity.incrementCommentCount();
				mCallback.mActivity.onRefresh();
			} else {
				mCallback.mActivity.showShortToast(result.getMsg());
			}
		} else {
			mCallback.mActivity.showShortToast("评论解析失败");
		}
	}

}
