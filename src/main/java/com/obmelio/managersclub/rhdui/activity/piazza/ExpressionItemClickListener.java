/*
 * Handles taps in an emoji grid that feeds RhdPiazzaDetailActivity's reply editor. The delete cell
 * removes text before the cursor, and any other cell appends the emoji text for the SmileUtils
 * field named by that cell. Errors from either path, such as a missing field, are printed and
 * ignored.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

	final RhdPiazzaDetailActivity activity;
	final ExpressionAdapter expressionAdapter;

	ExpressionItemClickListener(RhdPiazzaDetailActivity piazzadetailactivity,
			ExpressionAdapter expressionadapter) {
		this.activity = piazzadetailactivity;
		this.expressionAdapter = expressionadapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		String s = expressionAdapter.getItem(i);
		try {
			if ("delete_expression".equals(s)) {
				if (!TextUtils.isEmpty(activity.replyEditor.getText())) {
					int j = activity.replyEditor.getSelectionStart();
					if (j > 0) {
						String s2 = activity.replyEditor.getText().toString()
								.substring(0, j);
						// Example: with the cursor at j=7 and the last "[" before it at k=2, the
						// whole span 2..7 is removed if it is a SmileUtils key; otherwise only the
						// single character at index 6 is removed.
						int k = s2.lastIndexOf("[");
						if (k != -1) {
							CharSequence charsequence = s2.substring(k, j);
							if (SmileUtils.containsKey(charsequence.toString()))
								activity.replyEditor.getEditableText()
										.delete(k, j);
							else
								activity.replyEditor.getEditableText()
										.delete(j - 1, j);
						} else {
							activity.replyEditor.getEditableText()
									.delete(j - 1, j);
						}
					}
				}
			} else {
				// Reflection looks up a public field of SmileUtils named after the cell, and
				// get(null) requires that field to be static.
				Field field = SmileUtils.class.getField(s);
				activity.replyEditor.append(SmileUtils
						.getSmiledText(activity, (String) field.get(null)));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
