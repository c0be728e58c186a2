/*
 * Runs savePhoto in doInBackground and finishWithResult in onPostExecute, so decoding stays off
 * the UI thread and finishing happens on it. The capture is located only through
 * ImageGridActivity's static counter, and its ImageItem joins ImageSelection.selectedItems before
 * any decoding.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.utils.CacheFileUtils;

import java.io.IOException;

/**
 * Turns the capture at currentPhotoPath()'s path into an upload-sized copy and a thumbnail, then
 * closes the grid.
 */
class TakePhotoTask extends AsyncTask<String, Float, String> {
    final ImageGridActivity activity;

    TakePhotoTask(ImageGridActivity activity){
        super();
        this.activity = activity;
    }

    protected String savePhoto(String... paths) {
        ImageItem imageItem = new ImageItem();
        imageItem.imagePath = ImageGridActivity.currentPhotoPath();
        imageItem.thumbnailPath = ImageGridActivity.currentThumbPath();
        // Added even if decoding fails below, so selectedItems can hold a capture with no entry in
        // savedPaths.
        ImageSelection.selectedItems.add(imageItem);
        // sub is the capture's file name without its extension, so the 1000-pixel copy keeps the
        // capture's base name and the thumbnail adds _thumb to it.
        String sub = imageItem.imagePath
            .substring(imageItem.imagePath.lastIndexOf("/") + 1,
                imageItem.imagePath.lastIndexOf("."));
        Bitmap bmp = null;
        Bitmap thumb = null;
        try {
            bmp = ImageSelection.decodeSampledBitmap(imageItem.imagePath, 1000);
            thumb = ImageSelection.decodeSampledBitmap(imageItem.imagePath, 150);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both decodes must succeed; otherwise nothing is written or recorded.
        if (bmp != null && thumb != null) {
            CacheFileUtils
                .saveBitmap(bmp, UploadPaths.uploadDir, sub + ".jpeg");
            CacheFileUtils.saveBitmap(thumb, UploadPaths.uploadDir, sub
                + "_thumb.jpeg");
            bmp.recycle();
            thumb.recycle();
            ImageSelection.savedPaths.add(UploadPaths.uploadDir + sub
                + ".jpeg");
        }
        return null;
    }

    protected void finishWithResult(String result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected String doInBackground(String... params) {
        return savePhoto(params);
    }

    @Override
    protected void onPostExecute(String s) {
        finishWithResult(s);
    }
}
