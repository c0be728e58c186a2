/*
 * Handles taps on the emoticon grid. A normal cell appends to the reply editor the text of the
 * SmileUtils public static field named after that cell. The delete cell removes the emoticon token
 * or the single character before the cursor.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.utils.SmileUtils;

import java.lang.reflect.Field;

class SmileItemClickListener implements AdapterView.OnItemClickListener {

	final RhdSearchOppotunityResultActivity activity;
	final ExpressionAdapter adapter;

	SmileItemClickListener(RhdSearchOppotunityResultActivity activity,
			ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String filename = adapter.getItem(position);
		try {
			if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
				// 通过反射取得表情对应的文本
				Field field = SmileUtils.class.getField(filename);
				activity.replyEditor.append(SmileUtils.getSmiledText(
						activity, (String) field.get(null)));

			} else {
				if (!TextUtils.isEmpty(activity.replyEditor.getText())) {

					int selectionStart = activity.replyEditor
							.getSelectionStart();

					if (selectionStart > 0) {
						String body = activity.replyEditor.getText().toString()
								.substring(0, selectionStart);

						// If the text from the last "[" up to the cursor is a key that SmileUtils
						// knows, the whole token is deleted; otherwise only one character goes.
						// For example, "hi[x]" with the cursor at 5 deletes indexes 2 to 5 when
						// "[x]" is a key.
						int tempPrev = body.lastIndexOf("[");

						if (tempPrev != -1) {
							CharSequence name = body.substring(tempPrev,
									selectionStart);
							if (SmileUtils.containsKey(name.toString())) {
								activity.replyEditor.getEditableText().delete(
										tempPrev, selectionStart);
							} else {
								activity.replyEditor
										.getEditableText()
										.delete(selectionStart - 1,
												selectionStart);
							}

						} else {
							activity.replyEditor.getEditableText().delete(
									selectionStart - 1, selectionStart);
						}
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
