/*
 * Reads image metadata from the external MediaStore and groups it into ImageBucket objects keyed
 * by bucket id. getBuckets(true) clears the buckets and runs scanImages, which first loads a map
 * from image id to thumbnail path and then walks the image table, attaching each thumbnail path to
 * its ImageItem. setContext must be called before scanning, since the resolver comes from the
 * first context given. One shared instance holds the maps between calls, so getBuckets(false)
 * returns the last scan's result.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.obmelio.managersclub.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 扫描图片元数据
 */
public class MediaImageScanner {

    private static MediaImageScanner instance;
    final String tag = getClass().getSimpleName();
    Context context;
    ContentResolver resolver;
    /**
     * Image id string to thumbnail file path; filled by readThumbnailRows and not cleared by a
     * forced rescan, so a later row for the same id replaces the earlier path.
     */
    HashMap<String, String> thumbnailPaths = new HashMap<>();
    List<HashMap<String, String>> thumbnailRows = new ArrayList<>();
    /**
     * Bucket id to bucket, cleared and rebuilt on each forced scan.
     */
    HashMap<String, ImageBucket> buckets = new HashMap<>();

    private MediaImageScanner() {
        super();
    }

    /**
     * Lazily creates the shared scanner on first call; later calls return that same object.
     */
    public static MediaImageScanner getInstance() {
        if (instance == null) {
            instance = new MediaImageScanner();
        }
        return instance;
    }

    private void readThumbnailRows(Cursor cursor) {
        // An empty result leaves the map unchanged; a null cursor throws here and is caught in
        // queryThumbnails.
        if (cursor.moveToFirst()) {
            int idColumnIndex = cursor.getColumnIndex(Images.Thumbnails._ID);
            int imageIdColumnIndex = cursor.getColumnIndex(Images.Thumbnails.IMAGE_ID);
            int pathIndex = cursor.getColumnIndex(Images.Thumbnails.DATA);
            do {
                int thumbId = cursor.getInt(idColumnIndex);
                int imageId = cursor.getInt(imageIdColumnIndex);
                String path = cursor.getString(pathIndex);
                // The int id becomes its decimal string, e.g. 42 to "42", matching the string _id
                // read later in scanImages.
                thumbnailPaths.put(imageId + "", path);
            } while (cursor.moveToNext());
        }
    }

    private void queryThumbnails() {
        Cursor cursor = null;
        String[] projection = { Images.Thumbnails._ID, Images.Thumbnails.IMAGE_ID,
            Images.Thumbnails.DATA
        };
        try {
            cursor = resolver.query(Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
            // A failed query or read is printed and leaves those rows out of thumbnailPaths, so
            // matching items get a null thumbnailPath.
            readThumbnailRows(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<ImageBucket> getBuckets(boolean force) {
        // true rescans from scratch; false reuses the previous scan, which is empty if none has
        // run yet.
        if (force) {
            buckets.clear();
            scanImages();
        }
        // A fresh list each call in HashMap order, which is unspecified; ImageGridActivity sorts
        // the flattened items for that reason.
        List<ImageBucket> values = new ArrayList<>();
        Iterator<Entry<String, ImageBucket>> iterator = buckets.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, ImageBucket> next = iterator.next();
            values.add(next.getValue());
        }
        return values;
    }

    public void setContext(Context context) {
        // Only the first context is kept, and its ContentResolver serves the later queries.
        if (this.context == null) {
            this.context = context;
            this.resolver = this.context.getContentResolver();
        }
    }

    void scanImages() {
        long start = System.currentTimeMillis();
        // Thumbnails are loaded first so each image row can look up its thumbnail path by id.
        queryThumbnails();
        String[] projection =
            { Media._ID, Media.BUCKET_ID, Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME,
                Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME, Images.Media.DATE_ADDED
            };
        Cursor cursor = null;
        try {
            cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

            // A null cursor or an empty table skips the loop and leaves the buckets empty.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // catch below then ends the scan with no items.
                int photoIDIndex = cursor.getColumnIndexOrThrow(Media._ID);
                int photoPathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
                int photoNameIndex = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
                int photoTitleIndex = cursor.getColumnIndexOrThrow(Media.TITLE);
                int photoSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
                int bucketDisplayNameIndex =
                    cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
                int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
                int picasaIdIndex = cursor.getColumnIndexOrThrow(Media.PICASA_ID);
                int date_added_column_index =
                    cursor.getColumnIndexOrThrow(Images.Media.DATE_ADDED);
                cursor.getCount();
                do {
                    String _id = cursor.getString(photoIDIndex);
                    String name = cursor.getString(photoNameIndex);
                    String path = cursor.getString(photoPathIndex);
                    String title = cursor.getString(photoTitleIndex);
                    String size = cursor.getString(photoSizeIndex);
                    String bucketName = cursor.getString(bucketDisplayNameIndex);
                    String bucketId = cursor.getString(bucketIdIndex);
                    String picasaId = cursor.getString(picasaIdIndex);
                    // DATE_ADDED is in seconds since the epoch; AddedTimeComparator sorts on it.
                    long addedTime = cursor.getLong(date_added_column_index);

                    LogUtils.logWarn(tag, _id + ", bucketId: " + bucketId + ", picasaId: "
                                            + picasaId + " name:" + name + " path:" + path
                                            + " title: " + title + " size: " + size + " bucket: "
                                            + bucketName + "---" + "addedtime: " + addedTime);
                    ImageBucket bucket = buckets.get(bucketId);
                    // The first row with a given bucket id creates the bucket and fixes its
                    // display name; later rows only add items to it.
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        buckets.put(bucketId, bucket);
                        bucket.items = new ArrayList<>();
                        bucket.bucketName = bucketName;
                    }
                    // Counted per row, so itemCount equals items.size() once the loop ends.
                    bucket.itemCount++;
                    ImageItem imageItem = new ImageItem();
                    imageItem.imageId = _id;
                    imageItem.imagePath = path;
                    // Null when the thumbnail table had no row for this image id.
                    imageItem.thumbnailPath = thumbnailPaths.get(_id);
                    imageItem.addedTime = addedTime;
                    bucket.items.add(imageItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure mid-walk keeps the rows already grouped; the loop simply stops there.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Logs each bucket and its items, then the elapsed time; it changes no state.
        Iterator<Entry<String, ImageBucket>> iterator = buckets.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, ImageBucket> next = iterator.next();
            ImageBucket bucket = next.getValue();
            LogUtils.logInfo(tag, next.getKey() + ", " + bucket.bucketName + ", " + bucket.itemCount
                                    + " ---------- ");
            for (int i = 0; i < bucket.items.size(); i++) {
                ImageItem item = bucket.items.get(i);
                LogUtils.logInfo(tag, "----- " + item.imageId + ", " + item.imagePath + ", "
                                        + item.thumbnailPath);
            }
        }
        long stop = System.currentTimeMillis();
        LogUtils.logInfo(tag, "use time: " + (stop - start) + " ms");
    }

}
