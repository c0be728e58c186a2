/*
 * Three static, stateless checks, each returning a boolean: network connectivity, mounted external
 * storage, and whether an activity is still usable.
 */
package com.obmelio.managersclub.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * Checks made before a screen uses the network, the SD card or a possibly finished activity.
 */
public class ActivityUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of failing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network also reads as offline, and so does one that exists but is not yet
        // connected.
        return info != null && info.isConnected();
    }

    public static boolean hasSdcard() {
        // Only the fully mounted state counts; read-only mounted storage returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isActivityValid(Activity activity) {
        // The short-circuit keeps isFinishing from being called on null, which counts as invalid.
        return activity != null && !activity.isFinishing();
    }
}
