/*
 * Removes the select-all highlight from the long-pressed text whenever CopyLongClickListener's
 * menu closes, after a copy or a cancel. It is registered only when hasJellyBeanMr1 is true.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

/**
 * 关闭菜单之后, 解除文本的选择状态
 */
class DismissSelectionListener implements DialogInterface.OnDismissListener {

	final CopyLongClickListener parent;

	final Spannable text;

	DismissSelectionListener(final CopyLongClickListener parent, final Spannable text) {
		super();
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Selection.removeSelection(text);
	}
}
