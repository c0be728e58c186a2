package com.obmelio.managersclub.rhdmanager.image;

import android.content.Context;

import com.obmelio.managersclub.application.MainApplication;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.obmelio.managersclub.volley.toolbox.ImageLoader;
import com.obmelio.managersclub.volley.toolbox.Volley;

/**
 * Description: Manager Image Cache, it is used to cache image into disk. 
 */
public class ImageCacheManager {
    
   
    /** instance of ImageCacheManager */
    private static ImageCacheManager instance;
    
    /** loader built on the image cache */
    private ImageLoader requestQueue;

    /** memory and disk cache of images */
    private ImageCache imageCache;

    private ImageCacheManager() {
        Context context = MainApplication.getInstance().getContext();
        String name = "cacheicon";
        // Zero makes initQueue fall back to 10 MB (10 * 1024 * 1024 = 10,485,760 bytes).
        int size = 0;
        RequestQueue network = Volley.newRequestQueue(context);
        // Images go to the "cacheicon" folder under the cache directory.
        initQueue(context, name, size, network);
    }

    public static ImageCacheManager getInstance() {
        if (null == instance) {
            instance = new ImageCacheManager();
        }
        return instance;
    }
    
    /**
     * Description: Creates the image cache and its loader with the
     * specified maxSize. If maxSize is not positive, 10 MB is used.
     * 
     * @param context
     *            the Context
     * @param fileName
     *            the cache folder name
     * @param maxSize
     *            the maxSize of the cache
     * @param httpStack
     *            passed to the loader together with the cache
     */
    public void initQueue(Context context, String fileName, int maxSize,
            RequestQueue httpStack) {     
        
        // The same bound sizes both the memory cache, counted in bitmap bytes, and the disk cache.
        if (maxSize <= 0) {            
            imageCache = new BitmapDiskLruCache(context, fileName, 10 * 1024 * 1024);
        } else {            
            imageCache = new BitmapDiskLruCache(context, fileName, maxSize);
        }
        
        // Calling initQueue again replaces both imageCache and requestQueue. Earlier references
        // keep the old ones.
        requestQueue = new ImageLoader(httpStack, imageCache);
    }    
    
    /**
     * Description: return the loader created by initQueue
     */
    public ImageLoader getRequestQueue() {       
        return requestQueue;
    }
}
