/*
 * Caps the career description field at 160 characters. An insert that pushes the text past the
 * limit has its overflowing tail cut, the text is written back, and a toast states the limit.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

class ProfileDescriptionWatcher implements TextWatcher {
    final RhdMyProfileActivity activity;

    ProfileDescriptionWatcher(RhdMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        String text = charSequence.toString();
        if (charSequence.length() > 160) {
            // Example: with 159 characters, typing 4 at start 159 gives length 163. Then start1 =
            // 159 + 4 - 3 = 160 and start2 = 163, so only one new character is kept.
            int start1 = start + after - (charSequence.length() - 160);
            int start2 = start + after;
            if (start1 >= 0) {
                StringBuilder sb = new StringBuilder(text);
                sb.delete(start1, start2);
                text = sb.toString();
                // Writing the text back fires this watcher again with 160 characters, which stops
                // at the length check.
                activity.careerDescEdit.setText(text);
            }
            // The toast shows whenever the length is over 160, even when start1 is negative and
            // nothing was cut.
            activity.showShortToast(String.format("描述不可超过%d个字符", 160));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
