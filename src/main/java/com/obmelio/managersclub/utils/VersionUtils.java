package com.obmelio.managersclub.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class VersionUtils {
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Custom fullscreen views of WebChromeClient (onShowCustomView) came with API 14. */
    public static boolean isFullscreenSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** AlertDialog.Builder.setOnDismissListener came with API 17. */
    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
