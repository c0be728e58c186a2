/*
 * Builds one reusable dialog view from the dialog layout. Callers fill in the title, content and
 * buttons through chained setters, then call show, showCancelable or showFullWidth. Each show call
 * creates a new Dialog around the same root view, first detaching that view from any earlier
 * parent, and keeps it in dialog, which dismiss and isShowing consult. The negative button closes
 * the dialog before its listener runs; the positive button only calls its listener.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.utils.DensityUtils;

public class DialogBuilder {

	/**
	 * Holds the most recently created dialog; it is null until the first show call, and isShowing
	 * returns false while it is null.
	 */
	Dialog dialog;

	private Context context;

	private LayoutInflater inflater;

	private View rootView;

	private LinearLayout contentParent;

	public DialogBuilder(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.dialog, null);
	}

	/**
	 * 设置内容
	 * 
	 * @param view
	 *            内容视图
	 */
	@SuppressLint("CutPasteId")
	public DialogBuilder setContent(View view) {
		if (view == null) {
			throw new NullPointerException();
		}
		// The content container is looked up once and then cached.
		if (contentParent == null) {
			contentParent = (LinearLayout) rootView
					.findViewById(R.id.content_view_parent);
		}

		// Any earlier content is removed, so only the last view passed stays.
		contentParent.removeAllViews();
		contentParent.addView(view);
		return this;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题内容
	 */
	public DialogBuilder setTitle(CharSequence title) {
		((TextView) rootView.findViewById(R.id.title)).setText(title);
		return this;
	}

	public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		Button button = (Button) rootView.findViewById(R.id.positive_button);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(listener);
		button.setText(text);
		return this;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 设置标题可见
	 * 
	 * @param visibility
	 *            {@link View#VISIBLE}...
	 */
	public void setTitleVisibility(int visibility) {
		rootView.findViewById(R.id.title).setVisibility(visibility);
	}

	public void showCancelable(boolean cancelable) {
		dialog = new Dialog(context, R.style.NoTitleDialog);
		// A root view still attached to a previous dialog's window would make setContentView fail,
		// because a view can have only one parent.
		if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		dialog.setContentView(rootView);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		// The width is three quarters of the screen width, e.g. a 1080 px wide screen gives 1080 *
		// 3 / 4 = 810 px.
		lp.width = DensityUtils.getScreenWidth(context) * 3 / 4;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public DialogBuilder setNegativeButton(String text,
			View.OnClickListener listener) {
		Button button = (Button) rootView.findViewById(R.id.negative_button);
		button.setVisibility(View.VISIBLE);
		// The listener is wrapped so the dialog is dismissed before the caller's listener is
		// called.
		button.setOnClickListener(new DismissClickListener(this, listener));
		button.setText(text);
		return this;
	}

	public void show() {
		showCancelable(true);
	}

	public void showFullWidth() {
		dialog = new Dialog(context, R.style.NoTitleDialog);
		if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		dialog.setContentView(rootView);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
	}

	public boolean isShowing() {
		return (dialog == null) ? false : dialog.isShowing();
	}

}
