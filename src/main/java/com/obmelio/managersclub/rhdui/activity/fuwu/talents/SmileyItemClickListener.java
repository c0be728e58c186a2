/*
 * Handles taps in the expression grid. A normal item is looked up by name as a public static field
 * of SmileUtils, and that field's string is appended to replyEditor as smiley text. The
 * delete_expression item removes the token or single character before the cursor.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.utils.SmileUtils;

import java.lang.reflect.Field;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {
	
	final JobWantedAnonymityDetailActivity mActivity;
	final ExpressionAdapter mExpressionAdapter;
	
	SmileyItemClickListener(JobWantedAnonymityDetailActivity activity, ExpressionAdapter adapter) {
		mActivity = activity;
		mExpressionAdapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String temp = mExpressionAdapter.getItem(position);
		try {
			if (!"delete_expression".equals(temp)) { // 不是删除键，显示表情
				Class<?> clazz = SmileUtils.class;
				// getField throws if the name is not a public field; the catch below then only
				// logs it.
				Field field = clazz.getField(temp);
				mActivity.replyEditor.append(SmileUtils.getSmiledText(mActivity, (String) field
						.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(mActivity.replyEditor.getText())) {

					int selectionStart = mActivity.replyEditor.getSelectionStart();// 获取光标的位置
					if (selectionStart > 0) {
						String body = mActivity.replyEditor.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: with "hi[smile]" and the cursor at 9, i is 2, and "[smile]" is
						// removed whole if SmileUtils knows it, else only the last character goes.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (SmileUtils.containsKey(cs.toString()))
								mActivity.replyEditor.getEditableText().delete(i, selectionStart);
							else
								mActivity.replyEditor.getEditableText().delete(selectionStart - 1,
										selectionStart);
						} else {
							// With no bracket before the cursor, one character is removed.
							mActivity.replyEditor.getEditableText().delete(selectionStart - 1,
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
