/*
 * Saves Serializable objects with Java serialization into files in a per-user folder inside the
 * app cache directory, and reads them back. Every path goes through getCacheFile, which depends on
 * getCacheDir. When no user name is stored there is no folder, so isCached reports false,
 * readCache returns null and writeCache returns false. readCache returns null instead of throwing,
 * and deletes a file whose stored class no longer matches the app's class.
 */
package com.obmelio.managersclub.rhdmanager.image;

import android.content.Context;
import android.text.TextUtils;

import com.obmelio.managersclub.utils.CacheFileUtils;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Simple cache class which stores serializable objects in files of a
 * per-user cache directory for later retrieving. To use this the cached
 * class MUST be serializable.
 */
public class ObjectFileCache {

    /**
     * Time value which indicates that object's lifetime should be short.
     */
    private static long shortLifetime = 5 * 60 * 1000;  // 5 mins

    /**
     * Time value which indicates that object's lifetime should be long.
     */
    private static long longLifetime = 60 * 60 * 1000;  // 1 hour

    public static Serializable readCache(final Context context,
                                         final String filename) {
        // Rejects a null context, an empty filename, an unresolved user folder or an absent file
        // before any stream is opened.
        if (!isCached(context, filename)) {
            return null;
        }
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        Serializable object = null;
        try {
            File cacheFile = getCacheFile(context, filename);
            fis = new FileInputStream(cacheFile);
            ois = new ObjectInputStream(fis);
            object = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // handle exception
            if (e instanceof InvalidClassException) {
                File data = getCacheFile(context, filename);
                if (data != null) {
                    data.delete();
                }
            }
        } finally {
            // ois or fis is null when opening failed. The exception this raises is caught along
            // with close errors, so cleanup never throws.
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return object;
    }

    public static String getCacheDir(Context context) {
        String name = SharedPrefs.getStoredData(context);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Each user gets a sub-folder named after the stored value, which keeps their cached
        // objects apart.
        return CacheFileUtils.getCacheDirectory(context) + File.separator + name;
    }

    public static boolean writeCache(final Context context,
                                     final Serializable serializable, final String filename) {
        boolean result = false;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File cacheFile = getCacheFile(context, filename);
            // FileOutputStream truncates an existing file, so a write replaces the earlier object.
            // If getCacheFile returned null, the constructor throws, the exception is printed and
            // false is returned.
            fos = new FileOutputStream(cacheFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serializable);
            oos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static boolean isCached(final Context context, final String filename) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return false;
        }

        File cacheFile = getCacheFile(context, filename);
        if (cacheFile == null || !cacheFile.exists()) {
            return false;
        }

        return true;
    }

    public static File getCacheFile(final Context context,
                                    final String filename) {
        String cacheDir = getCacheDir(context);
        if (null == cacheDir) {
            return null;
        }
        File cacheFile = new File(cacheDir);
        // Created on demand, so readers and writers can rely on the folder existing before they
        // open a stream.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // Only the File handle is built. Callers check exists or open a stream themselves.
        return new File(cacheDir, filename);
    }
}
