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

    /** View.setBackground came with Jelly Bean. */
    public static boolean supportsViewSetBackground() {
        return isJellyBeanOrLater();
    }

    /** AlertDialog.Builder.setOnDismissListener and RenderScript's blur came with API 17. */
    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isLegacyVersion() {
        return hasJellyBeanMr1();
    }

    public static boolean isOldVersion() {
        return hasJellyBeanMr1();
    }

    public static boolean supportsRenderScriptBlur() {
        return hasJellyBeanMr1();
    }
}
