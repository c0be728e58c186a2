/*
 * Runs off the UI thread after the user submits: merges the adapter's picks into
 * ImageSelection.selectedItems up to maxCount, then builds savedPaths from every selected item,
 * either as source paths or as downsampled JPEG copies in UploadPaths.uploadDir. It ends by
 * posting FinishRunnable to the UI thread, which closes the activity.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.utils.CacheFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SaveSelectedRunnable implements Runnable {
    final ImageGridActivity activity;

    SaveSelectedRunnable(ImageGridActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        List<ImageItem> list = new ArrayList<>();
        Iterator<ImageItem> iterator =
            activity.adapter.selectedImages.values().iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        for (int i = 0; i < list.size(); i++) {
            // Earlier selections count toward the limit; e.g. with maxCount 9 and 7 already held,
            // only the first 2 of 3 new picks are added.
            if (ImageSelection.selectedItems.size() < activity.maxCount) {
                ImageSelection.selectedItems.add(list.get(i));
            }
        }
        List<String> walkImages = new ArrayList<>();
        boolean useOriginImage = activity.originalCheckBox.isSelected();
        for (int i = 0; i < ImageSelection.selectedItems.size(); i++) {
            ImageItem item = ImageSelection.selectedItems.get(i);
            if (useOriginImage) {
                String path = item.imagePath;
                if(TextUtils.isEmpty(path)){
                    path = item.thumbnailPath;
                }
                walkImages.add(item.imagePath);
            } else {
                // The file name between the last slash and the last dot, e.g.
                // /sdcard/DCIM/IMG_1.jpg gives IMG_1; the path needs such a dot for these bounds
                // to hold.
                String sub = item.imagePath
                    .substring(item.imagePath.lastIndexOf("/") + 1,
                        item.imagePath.lastIndexOf("."));
                Bitmap bmp = null;
                try {
                    bmp = ImageSelection.decodeSampledBitmap(item.imagePath, 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode drops the item from savedPaths, so that list can be shorter than
                // selectedItems.
                if (bmp != null) {
                    CacheFileUtils.saveBitmap(bmp, UploadPaths.uploadDir, sub
                        + ".jpeg");
                    bmp.recycle();
                    walkImages.add(UploadPaths.uploadDir + sub + ".jpeg");
                }
            }
        }
        // The walk covers every selected item, so its paths replace the earlier ones.
        ImageSelection.savedPaths.clear();
        ImageSelection.savedPaths.addAll(walkImages);
        // Finishing touches the activity's views and window, so it is handed to the UI thread.
        activity.runOnUiThread(new FinishRunnable(this));
    }

}
