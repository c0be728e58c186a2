package com.obmelio.managersclub.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

/**
 * Base of the plain screens that are not RhdBaseActivity screens (pickers shown as activities):
 * setContentLayout shows the layout and then calls initViews, clicks registered with this
 * activity go to onViewClick, and the back key closes the screen unless handleBackKey takes it.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    public abstract void initViews();

    public abstract void onViewClick(View v);

    /** Returns true when the screen handled the back key itself. */
    public abstract boolean handleBackKey();

    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
        initViews();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Slides the view up from the bottom of the screen in 700 ms. */
    public void verticalRun(final View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ValueAnimator anim = ValueAnimator.ofFloat(dm.heightPixels, 0);
        anim.setTarget(view);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        anim.setDuration(700).start();
    }
}
