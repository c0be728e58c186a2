package com.easemob.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the EaseMob chat SDK's obfuscated density helper: a(context, sp) converts a text size
 * in sp to pixels.
 */
public class c {
	public static float a(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}
}
