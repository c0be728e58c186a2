package com.obmelio.managersclub.rhdui.fragment;

import android.view.View;

class QuanziClearClickListener implements View.OnClickListener {
    final RhdQuanziFragment fragment;

    QuanziClearClickListener(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Clearing the editable notifies any attached text watchers. The keyboard is hidden
        // afterwards.
        fragment.queryInput.getText().clear();
        fragment.hideSoftKeyboard();
    }
}
