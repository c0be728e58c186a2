/*
 * Clears the selection on a comment's Spannable text when the copy dialog built by
 * CommentLongClickListener is cancelled; it is registered only where the builder takes no dismiss
 * listener.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class CommentCancelClearListener implements DialogInterface.OnCancelListener
{
	final CommentLongClickListener host;
	final Spannable text;

	CommentCancelClearListener(CommentLongClickListener hos, Spannable text)
	{
		super();
		host = hos;
		this.text = text;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		Selection.removeSelection(text);
	}
}
