package com.obmelio.managersclub.rhdui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PiazzaSearchTextWatcher implements TextWatcher {
    final RhdPiazzaFragment fragment;

    PiazzaSearchTextWatcher(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Non-empty text swaps the input bar for the controls. Empty text swaps them back.
        if (!TextUtils.isEmpty(s)) {
            fragment.replyInputBar.setVisibility(View.GONE);
            fragment.replyControls.setVisibility(View.VISIBLE);
        } else {
            fragment.replyInputBar.setVisibility(View.VISIBLE);
            fragment.replyControls.setVisibility(View.GONE);
        }

        String content = s.toString();

        // Example: 1990 chars plus a 20-char paste at start 1990 gives length 2010. selectionEnd =
        // 1990+20-10 = 2000, selectionStart = 2010, so chars 2000..2010 are cut.
        if (s.length() > 2000) {
            fragment.showToast(String.format("回复内容不可超过%d个字符", 2000));
            // cut the overflowing end of the just inserted text
            int selectionEnd = start + count - (s.length() - 2000);
            int selectionStart = start + count;
            // If the overflow is larger than the insertion end, nothing is cut and only the toast
            // appears.
            if (selectionEnd >= 0) {
                StringBuilder newContent = new StringBuilder(content);
                newContent.delete(selectionEnd, selectionStart);
                content = newContent.toString();
                // setText fires this watcher again. At exactly 2000 chars the length check fails,
                // so it does not recurse further.
                fragment.replyEditText.setText(content);
                fragment.replyEditText.setSelection(content.length());
            }
        }
    }
}
