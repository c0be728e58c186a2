/*
 * Clears the select-all highlight that OppotunityCopyLongClickListener applied when its copy
 * dialog is cancelled. It is attached only when hasJellyBeanMr1 is false.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionCancelListener
  implements DialogInterface.OnCancelListener
{
  final OppotunityCopyLongClickListener owner;
  final Spannable spannable;

  SelectionCancelListener(OppotunityCopyLongClickListener owner, Spannable spannable)
  {
    this.owner = owner;
    this.spannable = spannable;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    Selection.removeSelection(this.spannable);
  }
}
