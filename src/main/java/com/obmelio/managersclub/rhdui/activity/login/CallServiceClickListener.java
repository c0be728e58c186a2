/*
 * Click handler for a dialog button that first closes the dialog and then starts a phone call
 * through the hosting login activity.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;

/**
 * 点击立即通话Listener
 */
class CallServiceClickListener implements View.OnClickListener {

    final RhdLoginActivity activity;
    final DialogBuilder dialog;

    CallServiceClickListener(RhdLoginActivity activity, DialogBuilder dialogBuilder) {
        this.activity = activity;
        this.dialog = dialogBuilder;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // ACTION_CALL dials straight away rather than opening the dialer, so on Android it needs
        // the CALL_PHONE permission granted at run time.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "01000000000"));
        activity.startActivity(intent);
    }
}
