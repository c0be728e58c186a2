/*
 * Handles the item of the long-press menu: copies the recorded comment's text to the system
 * clipboard as plain text with no label, then confirms with a short toast.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyItemClickListener implements DialogInterface.OnClickListener {
    final CommentLongClickListener owner;

    CopyItemClickListener(CommentLongClickListener l){
        owner = l;
    }

    /**
     * The index of the clicked item is not read, because the menu has a single entry.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 复制内容
        ClipboardManager cm = (ClipboardManager) owner.fragment.getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        // This uses the fragment's selectedComment, which is the comment of the most recent long
        // press.
        cm.setPrimaryClip(ClipData.newPlainText(null, owner.fragment.selectedComment.getContent()));
        Toast.makeText(owner.fragment.getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
