/*
 * On long press of a list row, offers a delete dialog only when the row is a comment written by
 * the logged-in account. The comment is first stored on the activity, where
 * CommentDeleteClickListener and the delete result handler read it.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

/**
 * 长按删除评论
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	CommentLongClickListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ListAdapter adapter = mActivity.jobWantedListView.getAdapter();
		final Object adapterItem = adapter.getItem(position);
		// Rows of other types, such as seek-resume entries, open nothing.
		if(adapterItem instanceof RhdJobWantedCommentEntity) {
			
			RhdJobWantedCommentEntity entity = (RhdJobWantedCommentEntity) adapterItem;
			String uid = entity.getUid();
			String loginId = UserSessionManager.getInstance().getLoginAccount().getId();
			// loginId is the receiver, so a comment with a null uid simply fails the match.
			if (loginId.equals(uid)) {
				mActivity.commentEntity = entity;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setItems(new String[] { "删除" },
						new CommentDeleteClickListener(this));
				builder.show();
			}
		}
		// false reports the long press as not consumed.
		return false;
	}
	
}
