/*
 * Runs when the copy item in CopyLongClickListener's menu is chosen. It puts the long-pressed
 * entity's content on the system clipboard as plain text with no label and shows a toast saying
 * the copy succeeded. The copied text is the entity's content, not the TextView's displayed text.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 点击复制按钮之后, 执行复制操作
 */
class CopyClickListener implements DialogInterface.OnClickListener {

	final CopyLongClickListener parent;

	CopyClickListener(final CopyLongClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager cmb = (ClipboardManager) parent.panel.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText(null, parent.entity.getContent()));
		
		Toast.makeText(parent.panel.activity, "复制成功", Toast.LENGTH_SHORT).show();
	}
}
