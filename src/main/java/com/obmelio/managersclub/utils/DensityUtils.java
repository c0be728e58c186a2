/*
 * Reads the display metrics from a context's resources to give the screen width in pixels and to
 * convert pixels to sp.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversions.
 */
public class DensityUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static float pxToSp(Context context, float px) {
        // For example, 48 px with a scaledDensity of 2.0 gives 24 sp.
        return px / getDisplayMetrics(context).scaledDensity;
    }
}
