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
class ActivityTranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RhdBaseActivity activity;
    final View view;

    ActivityTranslationAnimatorListener(RhdBaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
