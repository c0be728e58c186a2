/*
 * Draws the switch itself on a Canvas. onMeasure asks for 52×30 dp unless the parent sets the
 * size, and onDraw paints the track and knob from isChecked on every pass. setChecked is
 * overridden to invalidate, so any change of state repaints at once, whether it comes from a tap
 * through CompoundButton's toggle or from code.
 */
package com.obmelio.managersclub.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, green when on and grey when off, with the white knob at the
 * right or left end. A tap toggles it and calls the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private final float density;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		setClickable(true);
		setFocusable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize takes the 52×30 dp default when the spec is UNSPECIFIED, caps it at the spec
		// size under AT_MOST, and takes the spec size under EXACTLY. At density 2 the default is
		// 104×60 px.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		track.set(0, 0, w, h);
		paint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The knob centre is one radius in from the chosen end, and its radius is 2 dp short of
		// the track's, which leaves a rim. With h = 60 px at density 2, the knob has radius 26 and
		// sits at w − 30 when on.
		float cx = isChecked() ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2 * density, paint);
	}
}
