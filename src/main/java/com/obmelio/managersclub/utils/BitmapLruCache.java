package com.obmelio.managersclub.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The LRU store behind {@link BitmapMemoryCache}; its size is counted in bitmap bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapMemoryCache owner;

	BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
