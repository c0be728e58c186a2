/*
 * Issues the comment delete request when the single entry of the dialog built by
 * CommentLongPressListener is tapped; which is ignored because the list holds one entry.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.DialogInterface;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class CommentDeleteDialogListener implements DialogInterface.OnClickListener {
	
	final CommentLongPressListener mLongPressListener;
	
	CommentDeleteDialogListener(CommentLongPressListener listener) {
		mLongPressListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// commentEntity is read at click time, not when the dialog was built.
		RhdApiClient.getInstance().deleteComment(
				mLongPressListener.mActivity.commentEntity.getId(),
				mLongPressListener.mActivity.commentCallback,
				JobWantedAnonymityDetailActivity.TAG);
	}

}
