/*
 * Runs on the UI thread after a big-image download succeeds and turns the file at the activity's
 * localPath into what the image view shows. It decodes the file scaled against the screen size,
 * shows either the decoded bitmap or the activity's default image, and closes the progress dialog
 * in both cases. A successful decode is also stored in the shared bitmap memory cache and marks
 * the activity as loaded.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.util.DisplayMetrics;

import com.obmelio.managersclub.utils.BitmapMemoryCache;

class ApplyScaledBitmapTask implements Runnable {
    final DownloadCallback callback;

    ApplyScaledBitmapTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The display's pixel width and height are passed as the target size for decoding, so the
        // decoded image is sized against the device screen.
        DisplayMetrics metrics = new DisplayMetrics();
        this.callback.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int screen_width = metrics.widthPixels;
        int screen_height = metrics.heightPixels;

        this.callback.activity.bitmap = com.easemob.util.ImageUtils.decodeScaleImage(
                this.callback.activity.localPath, screen_width,
                screen_height);

        // A null decode result falls back to defaultImageRes; in that case nothing is cached and
        // loaded is left as it was.
        if (this.callback.activity.bitmap == null)
            this.callback.activity.imageView
                    .setImageResource(this.callback.activity.defaultImageRes);
        else {
            this.callback.activity.imageView
                    .setImageBitmap(this.callback.activity.bitmap);
            // The cache key is the local file path, so a later lookup by the same path finds this
            // bitmap.
            BitmapMemoryCache.getInstance().putBitmap(
                    this.callback.activity.localPath,
                    this.callback.activity.bitmap);
            this.callback.activity.loaded = true;
        }

        // The dialog is dismissed on both branches, but only if the activity created one.
        if (this.callback.activity.progressDialog != null) {
            this.callback.activity.progressDialog.dismiss();
        }
    }
}
