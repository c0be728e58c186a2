/*
 * Handles a tap on a comment: it records the comment as the reply target on the activity, then
 * opens the comment dialog when the logged-in user wrote it. Otherwise a customer manager gets a
 * refusal toast, and anyone else, after the status and VIP checks pass, gets the reply editor
 * focused with a hint naming the comment's author and the soft keyboard toggled.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.widget.OnCommentClickListener;

class CommentClickListener implements OnCommentClickListener
{
	final RhdPiazzaDetailActivity activity;

	CommentClickListener(RhdPiazzaDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCommentClick(View view, int position,
			RhdPiazzaCommentEntity commentEntity)
	{
		// Both fields are set before any check, so they change even when a later check stops the
		// reply.
		activity.selectedComment = commentEntity;
		activity.replyCommentId = commentEntity.getId();

		String uid = UserSessionManager.getInstance().getLoginAccount().getId();
		// The uid comes from the logged-in account and equals is called on it, so a logged-in
		// account with an id is required here.
		if (uid.equals(commentEntity.getUid()))
		{
			activity.showCommentDialog();
		}
		else
		{
			if (activity.isCustomerManager())
			{
				activity.showShortToast("客户经理不能进行此操作");
			}
			else
			{
				if (activity.checkUserStatus())
				{
					if (activity.checkVip())
					{
						activity.replyParent.setVisibility(View.VISIBLE);
						activity.faceContainer.setVisibility(View.GONE);
						activity.replyEditor.setFocusable(true);
						activity.replyEditor.setFocusableInTouchMode(true);
						activity.replyEditor.requestFocus();
						activity.replyEditor.setHint("回复"
								+ commentEntity.getReal_name() + ": ");
						// Puts the cursor after any text already typed in the editor.
						activity.replyEditor.setSelection(activity.replyEditor
								.getText().length());
						activity.inputMethodManager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		}
	}
}
