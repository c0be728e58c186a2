package com.easemob.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the EaseMob chat SDK's density helper: sp2px(context, sp) converts a text size in sp
 * to pixels.
 */
public class DensityUtil {
	public static float sp2px(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}
}
