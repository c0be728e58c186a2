package com.obmelio.managersclub.rhdui.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

/**
 * Clears the select-all highlight when the copy dialog closes.
 */
class SelectionDismissListener
  implements DialogInterface.OnDismissListener
{
  final CopyLongClickListener2 owner;
  final Spannable spannable;

  SelectionDismissListener(CopyLongClickListener2 owner, Spannable spannable)
  {
    this.owner = owner;
    this.spannable = spannable;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    Selection.removeSelection(this.spannable);
  }
}
