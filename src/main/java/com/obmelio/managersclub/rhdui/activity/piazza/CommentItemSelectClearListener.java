/*
 * Clears a comment's text selection when an item in the copy dialog's list is selected or nothing
 * is selected, paired with the cancel listener on older platforms.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class CommentItemSelectClearListener implements
		AdapterView.OnItemSelectedListener
{
	final CommentLongClickListener host;
	final Spannable text;

	CommentItemSelectClearListener(CommentLongClickListener hos, Spannable text)
	{
		super();
		host = hos;
		this.text = text;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Position and id are ignored; any selection change removes the whole highlight.
		Selection.removeSelection(text);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		Selection.removeSelection(text);
	}
}
