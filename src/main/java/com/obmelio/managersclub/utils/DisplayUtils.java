package com.obmelio.managersclub.utils;

import android.content.Context;

/**
 * Turns a dimension in pixels into the sp size that TextView.setTextSize takes.
 */
public class DisplayUtils {
    public static int convertSize(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }
}
