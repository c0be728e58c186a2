/*
 * Applies a loaded bitmap to a grid cell only if the cell still shows the image it was loaded for.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obmelio.managersclub.rhdimgmodule.ImageLoadCallback;

class GridImageLoadCallback implements ImageLoadCallback {

    final ImageGridAdapter adapter;

    GridImageLoadCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bitmap, Object... params) {
        if (iv != null && bitmap != null) {
            String url = (String) params[0];
            // ImageGridAdapter sets the view's tag to the item's imagePath before loading, so a
            // recycled cell now tagged with another path ignores this older result.
            if (url != null && url.equals(iv.getTag())) {
                iv.setImageBitmap(bitmap);
            }
        }
    }

}
