/*
 * Removes the selection from a comment's Spannable text whenever the copy dialog closes for any
 * reason; it is registered only on platforms where the builder accepts a dismiss listener.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class CommentDismissClearListener implements
		DialogInterface.OnDismissListener
{
	final CommentLongClickListener host;
	final Spannable text;

	CommentDismissClearListener(CommentLongClickListener hos, Spannable text)
	{
		super();
		host = hos;
		this.text = text;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		Selection.removeSelection(text);
	}
}
