/*
 * Saves a downloaded splash bitmap as splash_ad_pic.jpg in the manager's splashDir, the same file
 * that hasSplashPic checks and getSplashDrawable decodes. A null bitmap and error callbacks are
 * ignored, so any picture already there stays in place.
 */
package com.obmelio.managersclub.rhdmanager;

import android.graphics.Bitmap;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.utils.CacheFileUtils;

/**
 * Handles the responses from image queries. If the response is OK, saves the image.
 */
class SplashImageCallback implements ResponseListener<Bitmap> {

    final SplashAdManager splashManager;
    SplashImageCallback(SplashAdManager splashManager) {
        this.splashManager = splashManager;
    }

    @Override
    public void onError(String tag, int error) {
    }

    @Override
    public void onSuccess(String tag, int code, Bitmap value) {
        if (null != value) {
            CacheFileUtils.saveBitmap(value, splashManager.splashDir, "splash_ad_pic.jpg");
        }
    }
}
