/*
 * A click listener that closes a DialogBuilder's dialog and then forwards the click to the wrapped
 * listener, which is called without a null check.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final View.OnClickListener listener;

    DismissClickListener(DialogBuilder dialog, View.OnClickListener onClickListener) {
        builder = dialog;
        listener = onClickListener;
    }

    @Override
    public void onClick(View v) {

        builder.dismiss();
        listener.onClick(v);
    }
}
