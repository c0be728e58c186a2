/*
 * On long click, selects all of a post's displayed text and shows a one-item dialog that copies
 * the post's content. Listeners attached to the dialog clear the selection again when it closes.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.app.AlertDialog;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.utils.VersionUtils;

class OppotunityCopyLongClickListener
  implements View.OnLongClickListener
{
  final PiazzaAdapter owner;
  final TextView textView;
  final RhdPiazzaEntity piazza;

  OppotunityCopyLongClickListener(PiazzaAdapter owner, TextView textView, RhdPiazzaEntity piazza)
  {
    this.owner = owner;
    this.textView = textView;
    this.piazza = piazza;
  }

  @Override
  public boolean onLongClick(View view)
  {
    try
    {
      // The cast needs the TextView's text to be Spannable. If it is not, the exception is caught
      // below and no dialog appears.
      Spannable text = (Spannable)this.textView.getText();
      Selection.selectAll(text);
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
      builder.setItems(new String[] { "复制内容" }, new CopyDialogClickListener(this));
      // AlertDialog.Builder gained setOnDismissListener in API 17, so on those versions one
      // dismiss listener covers every way the dialog closes.
      if (VersionUtils.hasJellyBeanMr1())
      {
        builder.setOnDismissListener(new SelectionDismissListener(this, text));
        builder.show();
        return true;
      }
      // Without a dismiss listener the selection is cleared on cancel or item selection
      builder.setOnCancelListener(new SelectionCancelListener(this, text));
      builder.setOnItemSelectedListener(new SelectionItemListener(this, text));
      builder.show();
      return true;
    }
    catch (Exception e)
    {
    }
    // The long click is reported as consumed in every path, including after an exception, so the
    // view does not also fire a normal click.
    return true;
  }
}
