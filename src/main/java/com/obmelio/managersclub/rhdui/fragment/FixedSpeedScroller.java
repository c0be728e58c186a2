package com.obmelio.managersclub.rhdui.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scrolls started through this scroller always last 300 ms, whatever duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller {
    final RhdPiazzaFragment fragment;
    private int duration = 300;

    public FixedSpeedScroller(RhdPiazzaFragment fragment, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.fragment = fragment;
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The overload without a duration is also forced to the fixed 300 ms.
        super.startScroll(startX, startY, dx, dy, duration);
    }
    // the requested duration is ignored in favour of the fixed one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
