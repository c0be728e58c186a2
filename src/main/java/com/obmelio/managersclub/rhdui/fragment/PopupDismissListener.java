/*
 * When the popup closes, restores the fragment window's alpha to 1.0, which is fully opaque.
 */
package com.obmelio.managersclub.rhdui.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RhdPiazzaFragment fragment;

    PopupDismissListener(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
