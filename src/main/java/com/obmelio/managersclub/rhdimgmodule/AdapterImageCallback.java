/*
 * Receives finished image loads for the grid and sets the bitmap only when the first extra
 * argument equals the view's current tag; null views, null bitmaps and mismatched results are
 * logged and dropped.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class AdapterImageCallback implements ImageLoadCallback {

	final ImageGridAdapter adapter;
	
	AdapterImageCallback(ImageGridAdapter a) {
		adapter = a;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bmp, Object... args) {
		if (imageView == null || bmp == null) {
			Log.e(adapter.TAG, "callback, bmp null");
			return;
		}
		String tag = (String) args[0];
		if (tag != null && tag.equals(imageView.getTag())) {
			imageView.setImageBitmap(bmp);
		} else {
			Log.e(adapter.TAG, "callback, bmp not match");
		}
	}
}
