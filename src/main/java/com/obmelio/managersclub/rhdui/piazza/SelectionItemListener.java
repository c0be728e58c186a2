/*
 * Clears the copy dialog's select-all highlight through item-selection callbacks. It is attached
 * together with the cancel listener only when hasJellyBeanMr1 is false.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class SelectionItemListener
  implements AdapterView.OnItemSelectedListener
{
  final OppotunityCopyLongClickListener owner;
  final Spannable spannable;

  SelectionItemListener(OppotunityCopyLongClickListener owner, Spannable spannable)
  {
    this.owner = owner;
    this.spannable = spannable;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
    Selection.removeSelection(this.spannable);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView)
  {
    Selection.removeSelection(this.spannable);
  }
}
