/*
 * Long press on a comment row authored by the logged-in account opens a one-item delete dialog,
 * after saving that comment as the activity's commentEntity for CommentDeleteDialogListener to
 * read.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

class CommentLongPressListener implements AdapterView.OnItemLongClickListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	
	CommentLongPressListener(JobWantedAnonymityDetailActivity activity) {
		mActivity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ListAdapter adapter = mActivity.jobWantedListView.getAdapter();
		Object obj = adapter.getItem(position);
		final Object positionItem = obj;
		// Any row that is not a comment entity ends with no dialog.
		if(positionItem instanceof RhdJobWantedCommentEntity) {
			RhdJobWantedCommentEntity entity = (RhdJobWantedCommentEntity) positionItem;
			String uid = entity.getUid();
			String loginId = UserSessionManager.getInstance().getLoginAccount().getId();
			// Only the author's own comments get the dialog; a comment from any other uid shows
			// nothing.
			if (loginId.equals(uid)) {
				// Stored before the dialog opens so the delete listener and the result handler
				// both work on this same entity.
				mActivity.commentEntity = entity;
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setItems(new String[] { "删除" },
						new CommentDeleteDialogListener(this));
				builder.show();
			}
		}
		return false;
	}

}
