/*
 * Enforces the feedback length limit by cutting the overflow out of the text that was just
 * inserted and writing the shortened text back to the feedback field.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmelio.managersclub.utils.LogUtils;

/**
 * Keeps feedback at 160 characters or fewer. Every edit updates the text count.
 */
class FeedbackTextWatcher implements TextWatcher {
    final RhdFeedBackActivity activity;
    FeedbackTextWatcher(RhdFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        String text = charSequence.toString();
        if (charSequence.length() > 160) {
            activity.showAlert("提醒", "确定", null,"反馈内容不可超过160个字符");
            // Example: with 158 characters in the field, pasting 5 at start 10 gives length 163.
            // Then start1 = 10 + 5 - 3 = 12 and start2 = 15, so 3 of the pasted characters are cut
            // and the length is 160 again.
            int start1 = start + after - (charSequence.length() - 160);
            int start2 = start + after;
            // If the overflow is larger than start + after, start1 is negative and nothing is cut,
            // though the alert has already been shown.
            if (start1 >= 0) {
                StringBuilder sb = new StringBuilder(text);
                sb.delete(start1, start2);
                text = sb.toString();
                LogUtils.print("after replace length: " + text.length());
                // setText fires this watcher again with the trimmed 160-character text, which no
                // longer passes the length check, so it does not loop.
                activity.feedbackText.setText(text);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Also runs for the change made by the trimming setText, so the count ends up showing the
        // trimmed length.
        activity.updateTextCount();
    }
}
