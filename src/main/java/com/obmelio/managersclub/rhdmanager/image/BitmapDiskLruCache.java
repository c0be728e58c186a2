package com.obmelio.managersclub.rhdmanager.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.obmelio.managersclub.utils.CacheFileUtils;
import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description: Implementation of a disk LRU cache. It stores
 * bitmaps in a memory cache and a disk cache. 
 */
public class BitmapDiskLruCache extends LruCache<String, Bitmap> implements ImageCache {
            
    /** tag name */
    private final String tag = getClass().getSimpleName();
    
    /** lru cache strategy */
    private DiskLruCache diskCache;
    
    
    /** compress format */
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;


    /**
     * Constructor of BitmapDiskLruCache.
     * 
     * @param context
     *            the Context
     * @param cacheFileName
     *            the cache folder name to cache bitmap
     * @param diskMaxSize
     *            the maxsize of bitmap cache in disk
     */
    public BitmapDiskLruCache(Context context, String cacheFileName,
            int diskMaxSize) {        
        // The memory cache bound is in bytes, as sizeOf counts them. A 100x100 ARGB_8888 bitmap
        // has 400 row bytes, so it costs 40,000.
        super(diskMaxSize);
        try {
            File diskCacheDir = getCacheFile(context, cacheFileName);
            if (diskMaxSize <= 0) {
                // App version 1 and one value per entry, so each entry's data is stream index 0.
                diskCache = DiskLruCache.open(diskCacheDir, 1, 1, 10 * 1024 * 1024);    
            } else {
                diskCache = DiskLruCache.open(diskCacheDir, 1, 1, diskMaxSize);
            }         
        } catch (IOException e) {            
            e.printStackTrace();
        }
    }
   
    
    /**
     * Description: Get a folder in the cache directory, it is used to cache bitmap.
     * context
     *            the context object  
     * @return the cache directory 
     * 
     */
    private File getCacheFile(Context context, String fileName) {
        String cacheDir = CacheFileUtils.getCacheDirectory(context);
        File ret = new File(cacheDir + File.separator + fileName);        
        return ret;
               
    }
    
    /**
     * Description: make the byte array to string.
     * 
     * @param bytes
     *            the byte array
     */
    private String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {            
            // Masking with 0xFF keeps negative bytes positive. Single digits are padded, so 0x0A
            // becomes "0a" and an MD5 digest gives 32 characters.
            String hexString = Integer.toHexString(0xFF & bytes[i]);
            if (hexString.length() == 1) {
                hex.append('0');
            }
            hex.append(hexString);
        }
        return hex.toString();
    }

    
    /**
     * Description: write bitmap a cache file.
     * 
     * @param bitmap
     *            the bitmap will be written.
     * @param editor
     *            the cache file editor.
     * @return true if bitmap is written, false if not.
     */
    private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0),
                    8 * 1024);
            // PNG is lossless, so the quality of 100 has no effect.
            return bitmap.compress(compressFormat, 100, out);
        } finally {
            if (out != null) {
                out.close();
            }            
        }
    }


    @Override
    public Bitmap getBitmap(String url) {
                
        if (url == null) {
            return null;            
        }
        Bitmap bitmap = null;
        // The memory and disk caches share this hashed key, never the raw URL.
        String key = hashKey(url);
        if(key == null) {
            return null;
        }
        DiskLruCache.Snapshot s = null;
        try {           
           
            // Memory is checked first. A disk hit is decoded and put back into memory.
            bitmap = get(key); 
            if (null != bitmap) {                
                return bitmap;
            }
            s = diskCache.get(key);
            if (s == null) {
                return null;
            }
            InputStream cin = s.getInputStream(0);
            if (cin != null) {
                InputStream in = new BufferedInputStream(cin, 8 * 1024);
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (null != bitmap) {
                put(key, bitmap);
            }

        } catch (Exception e) {            
            e.printStackTrace();
        } finally {
            if (s != null) {
                // The snapshot is closed on every path to release its stream.
                s.close();
            }
        }

        return bitmap;
    }


    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        
        String key = hashKey(url);
        if (key != null) {
            DiskLruCache.Editor editor = null;
            try {
                // Memory is updated even when the disk write fails or is skipped.
                put(key, bitmap);
                editor = diskCache.edit(key);
                // DiskLruCache returns null while another edit of the same key is open, and the
                // disk write is then skipped.
                if (editor == null) {
                    return;
                }
                // write bitmap
                if (writeBitmap(bitmap, editor)) {
                    diskCache.flush();
                    editor.commit();                    
                } else {
                    // Aborting on a failed compress keeps a partial file from being committed.
                    editor.abort();                    
                }
            } catch (Exception e) {
                // Aborting releases the entry so later edits of the key are not blocked.
                if (null != editor) {
                    try {
                        editor.abort();
                        
                    } catch (IOException io) {
                    }
                }
            }
        }

    }


    /**
     * Description: Get the bitmap size
     * 
     * @param bitmap.
     *            the bitmap            
     * @return the bitmap size
     */
    protected int bitmapSize(String key, Bitmap bitmap) {
        
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    public String hashKey(String key) {
                
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = toHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Fallback key for when MD5 is unavailable. It differs from the MD5 form, so entries
            // written under one are not found under the other.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }
    
    
    
    @Override
    protected int sizeOf(final String key, final Bitmap bitmap) {
        return bitmapSize(key, bitmap);
    }
   
}
