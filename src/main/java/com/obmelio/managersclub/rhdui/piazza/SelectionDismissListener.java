/*
 * Clears the select-all highlight that OppotunityCopyLongClickListener applied on any dismissal of
 * its copy dialog. It is attached only when hasJellyBeanMr1 is true.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class SelectionDismissListener
  implements DialogInterface.OnDismissListener
{
  final OppotunityCopyLongClickListener owner;
  final Spannable spannable;

  SelectionDismissListener(OppotunityCopyLongClickListener owner, Spannable spannable)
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
