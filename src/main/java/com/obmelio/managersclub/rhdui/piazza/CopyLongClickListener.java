/*
 * Long-press handler for a post's text. It selects all the text as a highlight, then shows a
 * one-item menu whose item copies through CopyClickListener. Which listener clears the highlight
 * depends on hasJellyBeanMr1: a dismiss listener when it is true, otherwise cancel and
 * item-selected listeners.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.app.AlertDialog;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.utils.VersionUtils;

/**
 * 长按复制文本
 */
class CopyLongClickListener implements View.OnLongClickListener {

	final HomePiazzaAdapter panel;

	final TextView textView;

	final RhdPiazzaEntity entity;

	CopyLongClickListener(final HomePiazzaAdapter panel, final TextView textView, final RhdPiazzaEntity entity) {
		super();
		this.panel = panel;
		this.textView = textView;
		this.entity = entity;
	}

	@Override
	public boolean onLongClick(final View view) {
		try {
			// The cast throws if the TextView holds non-spannable text; the catch then skips the
			// menu entirely.
			final Spannable text = (Spannable) textView.getText();

			Selection.selectAll(text);

			AlertDialog.Builder builder = new AlertDialog.Builder(panel.activity);

			builder.setItems(new String[] { "复制内容" }, new CopyClickListener(this));

			if (VersionUtils.hasJellyBeanMr1()) {
				builder.setOnDismissListener(new DismissSelectionListener(this, text));
			} else {
				builder.setOnCancelListener(new CancelSelectionListener(this, text));
				builder.setOnItemSelectedListener(new ItemSelectionListener(this, text));
			}

			builder.show();
		} catch (Exception e) {
		}

		// Returning true consumes the long press even when no menu was shown, so no click follows
		// it.
		return true;
	}
}
