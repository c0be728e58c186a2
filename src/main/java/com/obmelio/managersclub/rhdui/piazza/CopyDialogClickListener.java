/*
 * Handles the copy dialog's single item by putting the post's content on the system clipboard as
 * plain text with no label, then showing a short toast. It copies the post's content, not the
 * TextView's displayed text.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyDialogClickListener
  implements DialogInterface.OnClickListener
{
  final OppotunityCopyLongClickListener owner;

  CopyDialogClickListener(OppotunityCopyLongClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ((ClipboardManager)this.owner.owner.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.owner.piazza.getContent()));
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.owner.owner.activity, "复制成功", 0).show();
  }
}
