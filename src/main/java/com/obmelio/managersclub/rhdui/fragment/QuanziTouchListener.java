package com.obmelio.managersclub.rhdui.fragment;

import android.view.MotionEvent;
import android.view.View;

class QuanziTouchListener implements View.OnTouchListener {
    final RhdQuanziFragment fragment;

    QuanziTouchListener(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        // Returns false so the touched view still handles the event after the keyboard is hidden.
        return false;
    }
}
