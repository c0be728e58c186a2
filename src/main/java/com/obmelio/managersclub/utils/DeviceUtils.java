package com.obmelio.managersclub.utils;

import com.obmelio.managersclub.application.MainApplication;

/**
 * Network state and dp sizes for the base screens, read through the application context.
 */
public class DeviceUtils {
    public static boolean isNetworkAvailable() {
        return ActivityUtils.isNetworkAvailable(MainApplication.getInstance());
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * MainApplication.getInstance().getResources().getDisplayMetrics().density);
    }
}
