/*
 * Handles a long press on a comment: it stores the comment on the activity, highlights all its
 * text, and shows a one-item dialog whose copy action CopyCommentListener handles. Clearing the
 * highlight uses a dismiss listener on newer platforms and a cancel plus item-selected pair
 * otherwise.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.app.AlertDialog;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.utils.VersionUtils;
import com.obmelio.managersclub.widget.OnCommentLongClickListener;

class CommentLongClickListener implements OnCommentLongClickListener
{
	final RhdPiazzaDetailActivity activity;

	CommentLongClickListener(RhdPiazzaDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCommentLongClick(View cView, int pos,
			RhdPiazzaCommentEntity commentEntity)
	{
		// Stored first because CopyCommentListener reads selectedComment when the item is tapped.
		this.activity.selectedComment = commentEntity;
		try
		{
			// The casts expect the pressed view to be a TextView holding a Spannable; if either
			// cast fails, the catch ends the handler with no dialog shown.
			TextView contentView = (TextView) cView;
			Spannable text = (Spannable) contentView.getText();
			Selection.selectAll(text);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(new String[] { "复制内容" },
					new CopyCommentListener(this));
			// Builder.setOnDismissListener only exists on newer platforms
			if (VersionUtils.hasJellyBeanMr1())
			{
				builder.setOnDismissListener(new CommentDismissClearListener(
						this, text));
			}
			else
			{
				builder.setOnCancelListener(new CommentCancelClearListener(
						this, text));
				builder.setOnItemSelectedListener(new CommentItemSelectClearListener(
						this, text));
			}
			builder.show();
		}
		catch (Exception e)
		{
		}
	}
}
