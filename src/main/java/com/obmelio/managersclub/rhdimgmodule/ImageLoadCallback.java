/*
 * Receives a decoded bitmap for an ImageView; ImageLoader passes originPath as the single extra
 * parameter.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
    public void onImageLoaded(ImageView imageView, Bitmap icon, Object... params);
}
