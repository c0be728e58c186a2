/*
 * Displays image thumbnails asynchronously: display picks a path, serves a bitmap from a
 * soft-reference cache when one is still held, and otherwise starts a ThumbLoadThread. The thread
 * posts its result back through mainHandler, which is bound to the looper of the thread that built
 * the loader.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obmelio.managersclub.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {

    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure; a cleared
     * reference is treated as a miss and reloads.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    public Handler mainHandler;

    public final String tag = getClass().getSimpleName();

    public ImageLoader() {
        super();
        mainHandler = new Handler();
        bitmapCache = new HashMap<>();
    }

    public void release() {
        mainHandler = null;
        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }
    }

    public void display(ImageView imageView, String thumbPath, String originPath,
                        ImageLoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath)) {
            if (TextUtils.isEmpty(originPath)) {
                LogUtils.logError(tag, "no paths pass in");
                return;
            }
        }

        String imgPath;
        boolean useThumb;

        // A thumbnail path wins over the original; useThumb tells the thread whether to decode
        // that path directly or sample the original instead.
        if (!TextUtils.isEmpty(thumbPath)) {
            useThumb = true;
            imgPath = thumbPath;
        } else if (!TextUtils.isEmpty(originPath)) {
            useThumb = false;
            imgPath = originPath;
        } else {
            return;
        }

        if (bitmapCache.containsKey(imgPath)) {
            SoftReference<Bitmap> softReference = bitmapCache.get(imgPath);
            Bitmap bmp = softReference.get();
            if (bmp != null) {
                if (callback != null) {
                    callback.onImageLoaded(imageView, bmp, originPath);
                }
                imageView.setImageBitmap(bmp);
                LogUtils.logInfo(tag, "hit cache");
                return;
            }
        }
        // then load in thread
        imageView.setImageBitmap(null);
        // The null bitmap set just above keeps a reused ImageView from showing a stale picture
        // until this thread's callback delivers.
        new ThumbLoadThread(this, useThumb, thumbPath, imgPath, originPath, callback, imageView)
            .start();
    }
}
