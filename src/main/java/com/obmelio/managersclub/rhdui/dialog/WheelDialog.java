/*
 * A screen-wide picker anchored to the bottom with one or two wheels; the type given at
 * construction decides whether the second wheel is shown and tracked. Helper listeners share state
 * with it through package-visible fields. The scroll listeners set firstScrolling or
 * secondScrolling while a wheel moves and store its final row in firstIndex or secondIndex, and
 * WheelChangedAdapter reads secondScrolling to filter change events sent to changeListener. On any
 * click, the view id and both stored indices go to the callback.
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

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelDialog extends Dialog implements View.OnClickListener {

	public static enum WheelType {
		single, two
	};
	
	private View contentView;
	private WheelView firstWheel;
	private WheelView secondWheel;
	/**
	 * Each wheel shows six rows at a time.
	 */
	private final int visibleCount = 6;
	private WheelType type = WheelType.single;
	private WheelDialogCallback callback;

	public WheelDialog(Context context, WheelType wheelType) {
		super(context, R.style.NotitleDialog);
	
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// 设置特性
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		window.setAttributes(wlp);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.width = DensityUtils.getDisplayMetrics(context).widthPixels;
		setContentView(contentView, lp);

		findViewById(R.id.fuwu_zhiwei_filter_cancel).setOnClickListener(this);
		findViewById(R.id.fuwu_zhiwei_filter_ok).setOnClickListener(this);

		firstWheel = (WheelView) contentView
				.findViewById(R.id.fuwu_zhiwei_filter_wheel1);
		firstWheel.setDrawShadows(false);
		firstWheel.setWheelBackground(R.drawable.my_wheel_bg);
		firstWheel.setWheelForeground(R.drawable.my_wheel_val);
		firstWheel.setVisibleItems(visibleCount);

		secondWheel = (WheelView) contentView
				.findViewById(R.id.fuwu_zhiwei_filter_wheel2);
		secondWheel.setDrawShadows(false);
		secondWheel.setWheelBackground(R.drawable.my_wheel_bg);
		secondWheel.setWheelForeground(R.drawable.my_wheel_val);
		secondWheel.setVisibleItems(visibleCount);

		type = wheelType;
		if (type == WheelType.two) {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.VISIBLE);
		} else {
			firstWheel.setVisibility(View.VISIBLE);
			secondWheel.setVisibility(View.GONE);
		}
		// firstIndex is updated only when a scroll finishes, so it stays 0 until the first wheel
		// has been scrolled at least once.
		firstWheel.addScrollingListener(new WheelScrollListener(this));
		
		firstWheel.addChangingListener(new WheelChangedAdapter(this));
		
		// In single mode the second wheel gets no scroll listener, so secondIndex and
		// secondScrolling keep their starting values of 0 and false.
		if (type == WheelDialog.WheelType.two) {
			secondWheel.addScrollingListener(new WheelSecondScrollListener(this));
		}
	}

	public void setCallback(WheelDialogCallback callback) {
		this.callback = callback;
	}

	/** Sets the first wheel's rows. */
	public void setChangeListener(AbstractWheelTextAdapter adapter) {
		firstWheel.setViewAdapter(adapter);
	}

	OnWheelChangedListener changeListener;

	/** Told of first-wheel changes, except while the second wheel is scrolling. */
	public void setScrollListener(OnWheelChangedListener listener) {
		changeListener = listener;
	}

	public void setSecondAdapter(AbstractWheelTextAdapter adapter) {
		secondWheel.setViewAdapter(adapter);
	}

	/**
	 * These are written by WheelScrollListener and WheelSecondScrollListener; the indices are
	 * zero-based rows of each wheel.
	 */
	boolean firstScrolling = false;
	int firstIndex = 0;
	boolean secondScrolling = false;
	int secondIndex = 0;

	@Override
	public void onClick(View v) {
		int action = v.getId();
		switch (action) {
		case R.id.fuwu_zhiwei_filter_cancel:
			dismiss();
			break;
		case R.id.fuwu_zhiwei_filter_ok:
			dismiss();
			break;
		}
		// The callback is called for every click routed here, after the cancel and OK cases have
		// dismissed the dialog; the action argument lets it tell cancel from OK.
		if (callback != null) {
			callback.onDialogAction(action, firstIndex, secondIndex);
		}
	}
}
