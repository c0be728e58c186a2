/*
 * Process-wide bitmap memory cache: getInstance lazily builds one shared instance, and getBitmap
 * and putBitmap pass straight through to the LruCache it holds.
 */
package com.obmelio.managersclub.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapMemoryCache {

	private static BitmapMemoryCache instance = null;
	private LruCache<String, Bitmap> cache = null;

	public static synchronized BitmapMemoryCache getInstance() {
		if (instance == null) {
			instance = new BitmapMemoryCache();
		}

		return instance;
	}

	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}

	public Bitmap putBitmap(String key, Bitmap bmp) {
		return cache.put(key, bmp);
	}

	private BitmapMemoryCache() {
		// One eighth of the maximum heap the runtime reports, truncated to int, becomes the size
		// limit handed to BitmapLruCache.
		int max = (int) (Runtime.getRuntime().maxMemory() / 8);

		cache = new BitmapLruCache(this,
		max);
	}

}
