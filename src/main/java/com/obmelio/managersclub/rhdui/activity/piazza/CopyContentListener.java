/*
 * Copies the content of the activity's piazza entity to the system clipboard as unlabeled plain
 * text and confirms with a short toast; the activity is reached through the host listener.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyContentListener implements DialogInterface.OnClickListener
{
	final TextLongClickListener host;

	CopyContentListener(TextLongClickListener hos)
	{
		super();
		host = hos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ClipboardManager cmb = (ClipboardManager) host.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The entity is read when the item is tapped, not when the dialog is built.
		cmb.setPrimaryClip(ClipData.newPlainText(null,
				host.activity.piazzaEntity.getContent()));
		Toast.makeText(host.activity, "复制成功", Toast.LENGTH_SHORT).show();
	}
}
