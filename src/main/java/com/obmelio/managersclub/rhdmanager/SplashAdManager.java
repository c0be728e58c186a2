/*
 * Coordinates the splash ad. requestSplashConfig asks the API client for ad config "2" and routes
 * the answer through SplashConfigCallback, whose handler stores the loading url in loadingUrl and
 * may start RhdAdService through startSplashService. The downloaded picture reaches
 * SplashImageCallback, which writes it as splash_ad_pic.jpg under splashDir. hasSplashPic and
 * getSplashDrawable read that same file back. The single, lazily created instance owns both
 * callbacks and the directory path, so callers share that state through getInstance.
 */
package com.obmelio.managersclub.rhdmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdservice.RhdAdService;
import com.obmelio.managersclub.utils.CacheFileUtils;

import java.io.File;

/**
 * --- To change the splash ad:
 *
 * The ad image is saved under ${getSplashDir()}, with a fixed name.
 */
public class SplashAdManager {

    /**
     * Package-visible so that SplashConfigResultHandler can write the config's loading value here.
     * It stays null until a successful config response carries one.
     */
    String loadingUrl = null;

    /**
     * There is only one instance of the SplashAdManager.
     */
    private static SplashAdManager instance = null;

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (null == instance) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    private ResponseListener<String> configCallback = new SplashConfigCallback(this);
    private ResponseListener<Bitmap> imageCallback = new SplashImageCallback(this);

    /**
     * Computed once per instance from the application's cache directory. SplashImageCallback
     * writes into this field directly, and readers get the same path through getSplashDir.
     */
    String splashDir = CacheFileUtils.getCacheDirectory(MainApplication.getInstance())
            + File.separator + "splashicon";

    final boolean hasSplashPic() {
        return new File(getSplashDir() + File.separator + "splash_ad_pic.jpg").exists();
    }

    public String getSplashDir() {
        return splashDir;
    }

    public Drawable getSplashDrawable() {
        // decodeFile returns null when the file is absent or cannot be decoded, so this method
        // returns null instead of throwing.
        Bitmap bmp = BitmapFactory.decodeFile(getSplashDir() + File.separator + "splash_ad_pic.jpg");
        if (null != bmp) {
            return new BitmapDrawable(MainApplication.getInstance().getResources(), bmp);
        }
        return null;
    }

    public void requestSplashConfig() {
        RhdApiClient.getInstance().requestAdConfig("2", configCallback, null);
    }

    /**
     * Starts the ad service.
     */
    public void startSplashService() {
        Intent i = new Intent(MainApplication.getInstance(), RhdAdService.class);
        MainApplication.getInstance().startService(i);
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    /** Where RhdAdService hands the downloaded picture. */
    public ResponseListener<Bitmap> getImageCallback() {
        return imageCallback;
    }
}
