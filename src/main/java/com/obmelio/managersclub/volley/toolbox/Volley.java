/*
 * Builds a ready RequestQueue: a DiskBasedCache under a volley folder in the app's cache directory
 * and a BasicNetwork over the supplied HttpStack, or over a new HurlStack when none is given. The
 * queue is started before it is returned.
 */
package com.obmelio.managersclub.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, (HttpStack)null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Every call points its cache at this same folder under the context's cache directory.
        File cache = new File(context.getCacheDir(), "volley");
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        if (stack == null) {
            // HurlStack on every supported release; AndroidHttpClient is gone from current SDKs.
            stack = new HurlStack();
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cache), network);
        // start launches the cache and network dispatcher threads, so callers can add requests to
        // the returned queue straight away.
        queue.start();
        return queue;
    }
}
