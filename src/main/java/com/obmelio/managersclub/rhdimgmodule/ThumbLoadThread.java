/*
 * Background decode for ImageLoader.display. When decodeFromPath is true it decodes path at full
 * size, rotated when the EXIF tag of thumbPath says so, and falls back to a 256-pixel sample of
 * fallbackPath if that yields nothing; otherwise it samples fallbackPath directly. The result
 * lands in bitmap and, when a callback exists, is delivered through ThumbCallbackRunnable on the
 * loader's handler.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.obmelio.managersclub.utils.LogUtils;

class ThumbLoadThread extends Thread {

    final ImageLoader loader;
    final boolean decodeFromPath;
    final String path;
    final String thumbPath;
    final String fallbackPath;
    final ImageLoadCallback callback;
    final ImageView target;
    /**
     * Written on this thread before the post; ThumbCallbackRunnable reads it afterward.
     */
    Bitmap bitmap;

    ThumbLoadThread(ImageLoader loader, boolean decodeFromPath, String path, String thumbPath,
                    String originPath, ImageLoadCallback callback, ImageView target) {
        super();
        this.loader = loader;
        this.decodeFromPath = decodeFromPath;
        this.path = path;
        this.thumbPath = thumbPath;
        this.fallbackPath = originPath;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            if (decodeFromPath) {
                Options opts = new Options();
                opts.inJustDecodeBounds = true;
                // The bounds pass fills outWidth and outHeight, which size the rotated copy.
                BitmapFactory.decodeFile(path, opts);
                int rotation = ImageSelection.readExifRotation(thumbPath);
                opts.inJustDecodeBounds = false;
                if ((rotation == 90) || (rotation == 180) || (rotation == 270)) {
                    Matrix m = new Matrix();
                    m.postRotate(rotation);

                    Bitmap orignbmp = BitmapFactory.decodeFile(path, opts);
                    bitmap =
                        Bitmap.createBitmap(orignbmp, 0, 0, opts.outWidth, opts.outHeight, m,
                            true);
                } else {
                    bitmap = BitmapFactory.decodeFile(path, opts);
                }
                // A null decode, e.g. from a missing thumbnail file, retries from the original
                // image.
                if (bitmap == null) {
                    bitmap = ImageSelection.decodeSampledBitmap(fallbackPath, 256);
                }
            } else {
                bitmap = ImageSelection.decodeSampledBitmap(fallbackPath, 256);
            }
        } catch (Exception e) {
        }
        // Exceptions above are swallowed, so bitmap may still be null here; the callback is posted
        // anyway when one exists.
        LogUtils.logError(loader.tag, "-------thumb------" + bitmap);
        if (callback != null) {
            loader.mainHandler.post(new ThumbCallbackRunnable(this));
        }
    }
}
