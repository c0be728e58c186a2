/*
 * Static helpers and shared state for the picker. readExifRotation and decodeSampledBitmap turn a
 * file into a bitmap scaled down by a power of two and turned upright per its EXIF tag, for
 * saving, camera capture and thumbnail loading. selectedItems and savedPaths are static lists
 * shared by ImageGridActivity, SaveSelectedRunnable and TakePhotoTask, and they outlive any one
 * activity instance.
 */
package com.obmelio.managersclub.rhdimgmodule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageSelection {

    public static int readExifRotation(String path) {
        // Returns 90, 180 or 270 for the matching EXIF orientation and 0 otherwise, including
        // unreadable files, a missing tag and flip-only orientations.
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e1) {
        }
        if (exifInterface != null) {
            int orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            }
        }
        return degree;
    }

    public static Bitmap decodeSampledBitmap(String imagePath, int reqSize) throws IOException {
        BufferedInputStream inputStream =
            new BufferedInputStream(new FileInputStream(new File(imagePath)));
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, opts);
        inputStream.close();
        Bitmap bmp = null;
        int degree = readExifRotation(imagePath);
        int inSampleSize = 0;
        // Halves both dimensions until each fits reqSize; e.g. 4000x3000 with reqSize 1000 stops
        // at shift 2 (1000x750), giving inSampleSize 4.
        while ((opts.outWidth >> inSampleSize) > reqSize
               || (opts.outHeight >> inSampleSize) > reqSize) {
            inSampleSize++;
        }
        // The bounds pass consumed and closed the first stream, so a fresh stream is opened for
        // the real decode.
        inputStream = new BufferedInputStream(new FileInputStream(new File(imagePath)));
        opts.inSampleSize = (int) Math.pow(2.0D, inSampleSize);
        opts.inJustDecodeBounds = false;

        if ((degree == 90) || (degree == 180) || (degree == 270)) {
            Matrix m = new Matrix();
            m.postRotate(degree);

            final Bitmap orignbmp = BitmapFactory.decodeStream(inputStream, null, opts);
            // The rotated copy is a new bitmap, so the decoded original is recycled unless
            // createBitmap handed it back unchanged.
            bmp =
                Bitmap.createBitmap(orignbmp, 0, 0, opts.outWidth, opts.outHeight, m, true);

            if (bmp != orignbmp) {
                orignbmp.recycle();
            }
        } else {
            bmp = BitmapFactory.decodeStream(inputStream, null, opts);
        }

        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    public static int selectedCount = 0;
    public static boolean decodeFromPath = true;
    /**
     * Stays filled across visits to the grid; the count label, onActivityResult and
     * SaveSelectedRunnable check its size against maxCount.
     */
    public static List<ImageItem> selectedItems = new ArrayList<>();
    public static List<String> savedPaths = new ArrayList<>();

}
