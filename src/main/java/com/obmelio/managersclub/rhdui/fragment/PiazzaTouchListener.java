package com.obmelio.managersclub.rhdui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the ad banner's automatic advance while a finger is on it, and lets it go on afterwards.
 */
class PiazzaTouchListener implements View.OnTouchListener {
    final RhdPiazzaFragment fragment;

    PiazzaTouchListener(RhdPiazzaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fragment.autoScroll = false;
                break;
            default:
                fragment.autoScroll = true;
                break;
        }
        // The pager still handles the event itself.
        return false;
    }
}
