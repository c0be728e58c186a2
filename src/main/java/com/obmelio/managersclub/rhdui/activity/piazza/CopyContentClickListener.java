/*
 * Copies the long-pressed comment's content to the clipboard as plain text and confirms with a
 * toast. The which argument is ignored because the dialog has only one item.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyContentClickListener implements DialogInterface.OnClickListener {

    final CommentLongPressHandler parent;

    CopyContentClickListener(CommentLongPressHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clip = (ClipboardManager) parent.activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copies selectedComment.getContent(), not the text the TextView displays, and uses a null
        // clip label.
        clip.setPrimaryClip(ClipData.newPlainText(null, parent.activity.selectedComment.getContent()));
        Toast.makeText(parent.activity, "复制成功", Toast.LENGTH_SHORT).show();
    }

}
