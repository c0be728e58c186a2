package com.obmelio.managersclub.utils;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log. print uses the tag "ManagersClub".
 */
public class LogUtils {
    private static final String TAG = "ManagersClub";

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
