/*
 * Click handler for a dialog's cancel button; onClick only dismisses the dialog it was built with
 * and does nothing else to the login activity it also holds.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.view.View;

import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;

/**
 * 点击取消按钮Listener
 */
class DismissClickListener implements View.OnClickListener {

    final RhdLoginActivity activity;
    final DialogBuilder dialog;

    DismissClickListener(RhdLoginActivity activity, DialogBuilder dialogBuilder) {
        this.activity = activity;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
