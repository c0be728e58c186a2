/*
 * Handles taps on the emoji grid. A normal item is inserted into the chat input as rendered emoji.
 * The delete_expression item removes the emoji code or single character just before the cursor.
 * Taps are ignored while the keyboard-mode button is visible.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.utils.SmileUtils;

import java.lang.reflect.Field;

class SmileItemClickListener implements AdapterView.OnItemClickListener {

	final RhdChatActivity activity;
	final ExpressionAdapter adapter;

	SmileItemClickListener(RhdChatActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String filename = adapter.getItem(position);
		try {
			if (activity.buttonSetModeKeyboard.getVisibility() == View.VISIBLE) {
				return;
			}
			if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
				// 通过反射取得SmileUtils中的表情字段
				Field field = SmileUtils.class.getField(filename);
				// The filename must name a public static field of SmileUtils whose value is the
				// emoji code; an unknown name throws and is caught below.
				activity.editText.append(SmileUtils.getSmiledText(activity,
						(String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.editText.getText())) {

					int selectionStart = activity.editText
							.getSelectionStart();// 获取光标的位置
					if (selectionStart > 0) {
						String body = activity.editText.getText()
								.toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: with "hi[x]" before the cursor at 5 and [x] a known code,
						// lastIndexOf finds 2 and 2 to 5 is deleted; if the text from the last [
						// is not a code, only the character at 4 goes.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i,
									selectionStart);
							if (SmileUtils.containsKey(cs.toString()))
								activity.editText
										.getEditableText()
										.delete(i,
												selectionStart);
							else
								activity.editText
										.getEditableText()
										.delete(selectionStart - 1,
												selectionStart);
						} else {
							activity.editText
									.getEditableText()
									.delete(selectionStart - 1,
											selectionStart);
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
