/*
 * Global layout listener that hides the login activity's logo while the soft keyboard appears to
 * be open and shows it again otherwise.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘显现监听器
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RhdLoginActivity activity;
    final View view;

    KeyboardVisibilityListener(RhdLoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Root height minus this view's height in pixels; e.g. 1920 minus 1100 gives 820, above
        // 100, so the logo is hidden.
        int heightDiff = view.getRootView().getHeight() - view.getHeight();
        if (heightDiff > 100) { // 大小超过100时，一般为显示虚拟键盘事件
            activity.logoView.setVisibility(View.GONE);
        } else {
            activity.logoView.setVisibility(View.VISIBLE);
        }
    }

}
