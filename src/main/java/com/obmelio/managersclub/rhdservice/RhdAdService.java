/*
 * Works as a started service. onStartCommand reads the url on the calling thread and hands the
 * network fetch and decode to a new worker thread. That thread reports to the manager's image
 * callback and then stops the service with its own start id.
 */
package com.obmelio.managersclub.rhdservice;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.text.TextUtils;

import com.obmelio.managersclub.rhdmanager.SplashAdManager;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the splash ad picture named by SplashAdManager's loading url, hands it to the
 * manager's image callback (which saves it where the splash screen reads it) and remembers the
 * url under "loading", so the next start downloads only a changed picture. Stops itself when done.
 */
public class RhdAdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = SplashAdManager.getInstance().getLoadingUrl();
        // With no url there is nothing to fetch, so the service stops at once and no thread is
        // created.
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(url);
                if (bitmap != null) {
                    SplashAdManager.getInstance().getImageCallback().onSuccess(url, 0, bitmap);
                    // The url is stored only after a successful decode, so a failed download
                    // leaves the previously stored url in place.
                    SharedPrefs.saveString(RhdAdService.this, "loading", url);
                } else {
                    SplashAdManager.getInstance().getImageCallback().onError(url, -1);
                }
                // stopSelf(startId) stops the service only if this is the latest start request; a
                // newer start keeps it running.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Returns null on a non-200 status, a timeout, any exception, or a stream that BitmapFactory
     * cannot decode.
     */
    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both 10-second limits bound the wait, so the worker thread cannot block forever on a
            // dead host.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // This finally block runs on every exit, including the early null return for a
                // non-200 status.
                connection.disconnect();
            }
        }
    }
}
