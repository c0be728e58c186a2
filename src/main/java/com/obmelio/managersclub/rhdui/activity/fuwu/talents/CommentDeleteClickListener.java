/*
 * Sends the delete request when the one item of the dialog opened by CommentLongClickListener is
 * chosen.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.DialogInterface;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;

class CommentDeleteClickListener implements DialogInterface.OnClickListener {
	
	final CommentLongClickListener mCommentLongClickListener; 
	
	CommentDeleteClickListener(CommentLongClickListener listener) {
		mCommentLongClickListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id comes from the activity's commentEntity, set just before the dialog opened, so it
		// must still be set here; the outcome goes to commentCallback.
		RhdApiClient.getInstance().deleteComment(
				mCommentLongClickListener.mActivity.commentEntity.getId(),
				mCommentLongClickListener.mActivity.commentCallback,
				JobWantedAnonymityDetailActivity.TAG);
	}

}
