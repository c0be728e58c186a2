/*
 * Parses the delete response; on status 0 it removes the stored comment from the adapter with a
 * toast, and on other statuses it toasts the server message.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class DeleteCommentResultHandler implements RhdRequestCallback {
	
	final DeleteCommentCallback mCallback;
	
	DeleteCommentResultHandler(DeleteCommentCallback callback) {
		mCallback = callback;
	}

	@Override
	public RhdResult request(String content, String tag) {
		// Content with no matching parser yields null, which onResult treats as nothing to show.
		ResponseParser parser = ParserFactory.getParser(content);
		if(parser != null) {
			return parser.parse(tag);
		}
		return null;
	}

	@Override
	public void onResult(RhdResult result) {
		mCallback.mActivity.hideLoading();
		if(result != null) {
			if(result.getStatusCode() == 0) {
				mCallback.mActivity.showShortToast("删除成功");
				mCallback.mActivity.commentAdapter.removeItem(mCallback.mActivity.commentEntity);
			} else {
				mCallback.mActivity.showShortToast(result.getMsg());
			}
			// Cleared after any parsed result, but a null result leaves commentEntity set.
			mCallback.mActivity.commentEntity = null;
		}
	}

}
