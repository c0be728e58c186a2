/*
 * Caps the post content editor at 2000 characters by cutting the overflow from the end of the
 * latest insertion and alerting the user. It also refreshes the activity's statistics after each
 * change.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmelio.managersclub.utils.LogUtils;

class ContentLengthWatcher implements TextWatcher {

    final RhdPublishMessageActivity activity;

    ContentLengthWatcher(RhdPublishMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String incomingText = s.toString();
        int maxlen = 2000;
        if (s.length() > maxlen) {
            // Example: at 1995 characters, pasting 10 at start 100 gives length 2005 and cutLen 5,
            // so characters 105 to 110 (the last five pasted) are deleted, leaving 2000.
            int cutLen = s.length() - maxlen;
            int sTarget = start + count - cutLen;
            int eTarget = start + count;
            // When sTarget is negative nothing is cut, but the alert below still shows.
            if (sTarget >= 0) {
                StringBuilder b = new StringBuilder(incomingText);
                b.delete(sTarget, eTarget);
                String afterText = b.toString();
                LogUtils.print("after replace length: " + afterText.length());
                // setText re-enters this watcher, but the shortened text is no longer over the
                // limit, so it is not cut again.
                activity.contentEdit.setText(afterText);
            }
            activity.showAlert("提醒", "确定", null,
                    String.format("动态内容不可超过%d个字符", maxlen));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateStatistic();
    }

}
