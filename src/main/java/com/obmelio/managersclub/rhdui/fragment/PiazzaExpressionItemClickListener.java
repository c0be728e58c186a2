/*
 * Handles taps on the emoticon grid under the piazza reply box. A normal item names a public
 * static field of SmileUtils; that field's value is rendered through getSmiledText and appended to
 * the reply text. The special delete item acts as a backspace at the cursor. It removes a whole
 * bracketed code when the text from the last '[' up to the cursor is a known SmileUtils key, and a
 * single character otherwise.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.utils.SmileUtils;

import java.lang.reflect.Field;

class PiazzaExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final RhdPiazzaFragment fragment;
    final ExpressionAdapter adapter;

    PiazzaExpressionItemClickListener(RhdPiazzaFragment fragment, ExpressionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = this.adapter.getItem(position);

        try {
            if(!"delete_expression".equals(item)) {
                // The item is the name of a SmileUtils field holding the emoticon code
                Field field = SmileUtils.class.getField(item);
                // get(null) works because the field is static; getField only finds public fields,
                // and any lookup failure ends in the catch below.
                String emoticon = (String)field.get((Object)null);
                CharSequence smiledText = SmileUtils.getSmiledText(this.fragment.getActivity(), emoticon);
                this.fragment.replyEditText.append(smiledText);
            } else if(!TextUtils.isEmpty(this.fragment.replyEditText.getText())) {
                int selectionStart = this.fragment.replyEditText.getSelectionStart();
                // Nothing is deleted when the cursor is at the very start of the text.
                if(selectionStart > 0) {
                    String textBefore = this.fragment.replyEditText.getText().toString().substring(0, selectionStart);
                    int bracketIndex = textBefore.lastIndexOf("[");
                    if(bracketIndex != -1) {
                        item = textBefore.substring(bracketIndex, selectionStart).toString();
                        // For example, with "hi[ab]" and the cursor at the end, "[ab]" is checked.
                        // If it is a key all four characters go; if not, only the final ']' is
                        // removed.
                        if(SmileUtils.containsKey(item)) {
                            this.fragment.replyEditText.getEditableText().delete(bracketIndex, selectionStart);
                        } else {
                            this.fragment.replyEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        this.fragment.replyEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
