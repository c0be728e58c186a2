package com.obmelio.managersclub.rhdui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmelio.managersclub.R;

/**
 * Watches the user name: deleting it clears the remembered password too. The login button looks
 * active only while both fields hold text.
 */
class OnDeleteListener implements TextWatcher {

    final RhdLoginActivity activity;

    OnDeleteListener(RhdLoginActivity activity) {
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
        if (s.length() == 0) {
            activity.passwordEdit.setText(null);
        }
        activity.loginButton.setBackgroundResource(s.length() > 0 && activity.passwordEdit.length() > 0
                ? R.drawable.button_select_bg : R.drawable.button_unselect_bg);
    }
}
