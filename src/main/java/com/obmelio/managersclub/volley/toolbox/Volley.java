package com.obmelio.managersclub.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.obmelio.managersclub.volley.Network;

import java.io.File;

public class Volley {
    /**
     * Builds and starts a queue with a disk cache under the app cache directory, in "volley".
     */
    public static Network newRequestQueue(Context context) {
        return newRequestQueue(context, (HttpStack)null);
    }

    public static Network newRequestQueue(Context context, HttpStack stack) {
        File cache = new File(context.getCacheDir(), "volley");
        String userAgent = "volley/0";
        // The user agent is packageName/versionCode. It stays "volley/0" if the package lookup
        // fails.
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        if (stack == null) {
            // API 9 and above use HurlStack. Older releases use HttpClientStack, the only branch
            // that applies the user agent.
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        Network queue = new Network(new DiskBasedCache(cache), network);
        // The queue is already started, so callers must not start it again.
        queue.start();
        return queue;
    }
}
