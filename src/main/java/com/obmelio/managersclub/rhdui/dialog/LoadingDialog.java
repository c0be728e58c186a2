/*
 * A non-cancelable message dialog. The customprogressdialog layout is shown centered with the
 * given text, and neither back presses nor outside taps close it. It dismisses itself as soon as
 * its window loses focus.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obmelio.managersclub.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, String msg) {
		super(context, theme);
		this.setContentView(R.layout.customprogressdialog);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		// The message view is optional in the layout; when it is absent, the text is skipped.
		if (tvMsg != null) {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(msg);
		}
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				LoadingDialog.this.dismiss();
			}
		});
	}

	public LoadingDialog(Context context, String msg) {
		// Uses the CustomProgressDialog style; the message is then set again by the same steps as
		// in the three-argument constructor.
		this(context, R.style.CustomProgressDialog, msg);
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);

		if (tvMsg != null) {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(msg);
		}

	}

	/**
	 * Any loss of window focus closes the dialog.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {

		if (!hasFocus) {
			dismiss();
		}
	}
}
