/*
 * Removes any selection from the given Spannable when the dialog it is attached to is cancelled,
 * so the text stops showing as highlighted.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class CancelClearSelectionListener implements DialogInterface.OnCancelListener
{
	/**
	 * Kept from the creating listener; onCancel never reads it.
	 */
	final TextLongClickListener host;
	final Spannable text;

	CancelClearSelectionListener(TextLongClickListener hos, Spannable text)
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
