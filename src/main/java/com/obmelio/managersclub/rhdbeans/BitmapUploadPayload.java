/*
 * Wraps one Bitmap for an image upload form: the form field name, file name and MIME type are
 * fixed strings, and the image bytes come from getJpegBytes.
 */
package com.obmelio.managersclub.rhdbeans;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 上传图片时的参数集合
 */
public class BitmapUploadPayload {
    private Bitmap bitmap;

    public BitmapUploadPayload(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFormName() {
        return "uploadimg";
    }

    public String getFileName() {
        return "bottom_red_line.png";
    }

    public byte[] getJpegBytes() {
        ByteArrayOutputStream bitmapCompressOS = new ByteArrayOutputStream();
        // Lossy JPEG at quality 80; every call encodes the bitmap again, so callers that need the
        // bytes twice should keep the returned array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bitmapCompressOS);
        return bitmapCompressOS.toByteArray();
    }

    public String getMimeType() {
        return "image/jpeg";
    }
}
