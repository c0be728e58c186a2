/*
 * Copies each animation frame's value into a view's vertical translation; the animator must
 * produce Float values, as ValueAnimator.ofFloat does, or the cast throws ClassCastException.
 */
package com.obmelio.managersclub.rhdbase;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a view vertically with the animated value.
 */
class DetailTranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RhdBaseDetailActivity activity;
    final View view;

    DetailTranslationAnimatorListener(RhdBaseDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
