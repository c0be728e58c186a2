/*
 * Clears the select-all highlight that CopyLongClickListener applied when its copy menu is
 * cancelled. It is registered only when hasJellyBeanMr1 is false, in place of the dismiss
 * listener.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

/**
 * 当没有复制操作而取消菜单之后, 解除文本的选择状态
 */
class CancelSelectionListener implements DialogInterface.OnCancelListener {

	final CopyLongClickListener parent;

	final Spannable text;

	CancelSelectionListener(final CopyLongClickListener parent, final Spannable text) {
		super();
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Selection.removeSelection(text);
	}
}
