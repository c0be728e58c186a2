/*
 * Caps RecommendMyselfActivity's description input at 160 characters and refreshes its character
 * count after each edit.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher {
    final RecommendMyselfActivity activity;

    DescriptionTextWatcher(RecommendMyselfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateDescCount();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String value = text.toString();
        if (text.length() > 160) {
            // cut the part of the inserted text that goes beyond 160 characters
            int deleteStart = count - (text.length() - 160) + start;
            int deleteEnd = start + count;
            // A negative deleteStart skips the trimming, but the limit toast is still shown. The
            // setText call re-enters this watcher with 160 characters, which passes the check.
            if (deleteStart >= 0) {
                StringBuilder builder = new StringBuilder(value);
                builder.delete(deleteStart, deleteEnd);
                value = builder.toString();
                activity.descInput.setText(value);
            }

            value = String.format("描述不可超过%d个字符", new Object[]{Integer.valueOf(160)});
            activity.showShortToast(value);
        }

    }
}
