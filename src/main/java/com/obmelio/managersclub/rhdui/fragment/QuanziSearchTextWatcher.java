package com.obmelio.managersclub.rhdui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuanziSearchTextWatcher implements TextWatcher {
    final RhdQuanziFragment fragment;

    QuanziSearchTextWatcher(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every change, including back to empty. INVISIBLE keeps the clear button's
        // layout space when the text is empty.
        fragment.adapter.getFilter().filter(s);
        if (s.length() > 0) {
            fragment.searchClearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchClearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
