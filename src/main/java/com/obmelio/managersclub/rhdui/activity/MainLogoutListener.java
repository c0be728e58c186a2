/*
 * Dialog button handler on the main screen that closes the dialog, clears the activity's
 * userRemovedBuilder, finishes the main activity and opens the login screen.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;

class MainLogoutListener implements android.content.DialogInterface.OnClickListener
{

    final RhdMainActivity activity;

    MainLogoutListener(RhdMainActivity activity1)
    {
        super();
        activity = activity1;
    }


    public void onClick(DialogInterface dialog, int arg1)
    {
        dialog.dismiss();

        activity.userRemovedBuilder = null;

        // finish only schedules the close, so startActivity below still runs from this activity.
        activity.finish();

        activity.startActivity(new Intent(activity, RhdLoginActivity.class));
    }

}
