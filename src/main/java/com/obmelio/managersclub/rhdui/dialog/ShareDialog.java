/*
 * A screen-wide dialog anchored to the bottom that offers share targets. Every button and both
 * line views send clicks to onClick, which passes the view to the listener from setClickListener,
 * if one is set, and then dismisses; the caller identifies the target by view id. setShareMode
 * switches between showing the item container (DEFAULT, or any unknown value) and showing only the
 * bottom bar (HEAD_IMAGE).
 */
package com.obmelio.managersclub.rhdui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.utils.DensityUtils;

/**
 * 设置分享弹出窗口类
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	/**
	 * These are the share modes for setShareMode; any value other than HEAD_IMAGE behaves as
	 * DEFAULT.
	 */
	public static final int DEFAULT = 0;
	public static final int HEAD_IMAGE = 1;
	private View.OnClickListener clickListener;
	private View shareLayout;
	private View itemParent;
	private View bottomBar;
	private View wechatLine;
	private View massageLine;
	private View piazzaButton;
	private View obmelioButton;
	private View wechatButton;
	private View sinaButton;
	private View wechatMomentButton;
	private View massageButton;
	private View cancelButton;
	private int shareMode;

	public ShareDialog(Context context) {
		super(context, R.style.NotitleDialog);
		shareLayout = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// 设置特性
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		// BOTTOM|LEFT gravity together with full width pins the dialog along the bottom edge.
		window.setAttributes(wlp);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The WRAP_CONTENT width is replaced by the display's pixel width, so only the height
		// wraps the content.
		lp.width = DensityUtils.getDisplayMetrics(context).widthPixels;
		setContentView(shareLayout, lp);

		itemParent = findViewById(R.id.all_share_item_parent);
		bottomBar = findViewById(R.id.share_activity_bottom_3);
		wechatLine = findViewById(R.id.share_wechat_line_3);
		massageLine = findViewById(R.id.share_massage_line_3);
		piazzaButton = findViewById(R.id.share_piazza);
		obmelioButton = findViewById(R.id.share_obmelio);
		wechatButton = findViewById(R.id.share_wechat);
		sinaButton = findViewById(R.id.share_sina);
		wechatMomentButton = findViewById(R.id.share_wechat_moment);
		massageButton = findViewById(R.id.share_massage);
		cancelButton = findViewById(R.id.share_cancel);

		piazzaButton.setOnClickListener(this);
		obmelioButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		wechatMomentButton.setOnClickListener(this);
		massageButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		wechatLine.setOnClickListener(this);
		massageLine.setOnClickListener(this);

		// Applied here so that the dialog starts with the item container visible and the bottom
		// bar hidden.
		setShareMode(DEFAULT);
	}

	public void setShareMode(int mode) {
		shareMode = mode;

		switch (shareMode) {
			case HEAD_IMAGE:
				itemParent.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				break;
			default:
				itemParent.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				break;
		}
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Here the listener runs before the dialog is dismissed, so at that point the dialog is
		// still showing.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		this.dismiss();
	}
}
