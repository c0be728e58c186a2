/*
 * Copies the content of the comment last stored on the activity to the system clipboard as plain
 * text with no label, then confirms with a short toast.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyCommentListener implements DialogInterface.OnClickListener
{
	final CommentLongClickListener host;

	CopyCommentListener(CommentLongClickListener hos)
	{
		super();
		host = hos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ClipboardManager cmb = (ClipboardManager) host.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// selectedComment is read at tap time, so this copies whichever comment the most recent
		// long press stored.
		cmb.setPrimaryClip(ClipData.newPlainText(null,
				host.activity.selectedComment.getContent()));
		Toast.makeText(host.activity, "复制成功", Toast.LENGTH_SHORT).show();
	}
}
