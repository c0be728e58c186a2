/*
 * Recomputes the login button background on every password change from the lengths of both fields.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmelio.managersclub.R;

/**
 * Watches the password: the login button looks active only while both fields hold text.
 */
class OnTagItemClickListener implements TextWatcher {

    final RhdLoginActivity activity;

    OnTagItemClickListener(RhdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a password "a" with an empty user name gives the unselected background.
        // Only the look changes here; the button's click handling is untouched.
        activity.loginButton.setBackgroundResource(s.length() > 0 && activity.usernameEdit.length() > 0
                ? R.drawable.button_select_bg : R.drawable.button_unselect_bg);
    }
}
