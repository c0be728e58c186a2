/*
 * Character style that paints its range in a fixed color and forces underline off.
 * UpdateAppearance marks it as changing only how text is drawn, not how it is measured.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * 文字拥有颜色, 没有下划线
 */
public class ColorNoUnderlineSpan extends CharacterStyle implements UpdateAppearance {

	private final int color;

	public ColorNoUnderlineSpan(int color) {
		super();
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setColor(color);
		paint.setUnderlineText(false);
	}
}
