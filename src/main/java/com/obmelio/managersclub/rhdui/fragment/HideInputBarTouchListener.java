package com.obmelio.managersclub.rhdui.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideInputBarTouchListener implements View.OnTouchListener {
    final RhdPiazzaFragment fragment;

    HideInputBarTouchListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch hides both the keyboard and the bottom bar.
        fragment.hideKeyboard();
        fragment.bottomBar.setVisibility(View.GONE);

        // Returns false so the touched view still receives the event.
        return false;
    }
}
