/*
 * On a long press, selects all of the text view's text and shows a one-item dialog offering to
 * copy it. The dialog carries listeners that clear the selection when it goes away.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.app.AlertDialog;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.utils.VersionUtils;

class TextLongClickListener implements View.OnLongClickListener {

	final RhdPiazzaDetailActivity activity;
	final TextView textView;

	TextLongClickListener(RhdPiazzaDetailActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public boolean onLongClick(View v) {
		try {
			// Text that is not Spannable makes this cast throw. The empty catch then skips the
			// dialog, and true is still returned, so the long press counts as handled.
			final Spannable spannable = (Spannable) textView.getText();
			Selection.selectAll(spannable);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			// 复制内容
			builder.setItems(new String[] { "复制内容" },
					new CopyContentListener(this));

			// 不支持 setOnDismissListener 时，改用取消和选中回调清除选区
			if (VersionUtils.hasJellyBeanMr1()) {
				builder.setOnDismissListener(new DismissClearSelectionListener(this, spannable));
			} else {
				builder.setOnCancelListener(new CancelClearSelectionListener(this, spannable));
				builder.setOnItemSelectedListener(new ItemSelectClearSelectionListener(this, spannable));
			}
			builder.show();
		} catch (Exception e) {
		}
		return true;
	}
}
