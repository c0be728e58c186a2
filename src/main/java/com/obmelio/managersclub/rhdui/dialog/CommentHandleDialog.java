/*
 * A centered, title-less dialog with two action views, copy and delete, taken from its inflated
 * layout. Either one first dismisses the dialog and then passes the clicked view to the listener
 * from setClickListener, so the caller tells the actions apart by view id. With no listener set, a
 * tap only closes the dialog.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obmelio.managersclub.R;

public class CommentHandleDialog extends Dialog implements View.OnClickListener {

	private View view;
	private View copyButton;
	private View deleteButton;
	private View.OnClickListener clickListener;

	public CommentHandleDialog(Context context) {
		super(context, R.style.NotitleDialog);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_handle_comment, null);
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(wlp);

		setContentView(view);

		copyButton = findViewById(R.id.copy);
		deleteButton = findViewById(R.id.delete);

		copyButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the listener runs after the dialog has been asked to close.
		dismiss();
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
