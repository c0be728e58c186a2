/*
 * A title-less dialog whose content is a layout chosen at runtime through setLayout; a tap
 * anywhere on that root view dismisses it.
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.managersclub.R;

public class LayoutDialog extends Dialog implements View.OnClickListener {

    private View layoutView;

	public LayoutDialog(Context context) {
		super(context, R.style.NotitleDialog);
	}

	/**
	 * Until this is called, the dialog has no content view; a second call replaces it with a newly
	 * inflated layout that fills the window.
	 */
	public void setLayout(int layoutId) {
        layoutView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(layoutView, lp);

		layoutView.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
