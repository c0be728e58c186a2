/*
 * Handles the update dialog's buttons on the main screen. Button id 5 turns the dialog into a
 * non-cancelable view that shows the supplied TextView with a downloading message; any other id
 * clears the user session and finishes all activities.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.widget.TextView;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.dialog.DialogBuilder;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogButtonListener implements UmengDialogButtonListener
{

    final RhdMainActivity activity;
	final DialogBuilder dialog;
	final TextView view;
    UpdateDialogButtonListener(RhdMainActivity activity1,TextView textview, DialogBuilder builder)
	{
        super();
        activity = activity1;
		view = textview;
		dialog = builder;
    }


    public void onClick(int btnid)
	{
		switch(btnid)
		{
		default:

			UserSessionManager.getInstance().clear();
			MainApplication.getInstance().finishAllActivities();
			return;

		case 5://开始下载
			view.setText("正在下载, 请稍候...");
			dialog.setTitle("版本更新");
			dialog.setContent(view);
			dialog.showCancelable(false);
		}

    }

}
