/*
 * Decodes an HTTP GET response body into a Bitmap, optionally shrinking it to fit maxWidth and
 * maxHeight under the given ScaleType, and hands it to the listener. parseNetworkResponse runs
 * every decode under one static lock and turns an OutOfMemoryError into a ParseError. doParse
 * first reads the image bounds, derives target dimensions with getResizedDimension, subsamples
 * with findBestSampleSize and finally scales down to the exact size. Requests run at LOW priority
 * with a 1000 ms timeout, two retries and a backoff multiplier of 2.
 */
package com.obmelio.managersclub.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;

public class ImageRequest extends Request<Bitmap> {
    private final Bitmap.Config decodeConfig;
    /** Decoding lock so that only one image is decoded at a time */
    private static final Object sDecodeLock = new Object();
    /** Timeout in milliseconds for image requests */
    private static final int IMAGE_TIMEOUT_MS = 1000;

    /** Default number of retries for image requests */
    private static final int IMAGE_MAX_RETRIES = 2;

    /** Default backoff multiplier for image requests */
    private static final float IMAGE_BACKOFF_MULT = 2f;
    private final Listener<Bitmap> listener;
    private final int maxWidth;
    private final int maxHeight;
    private ImageView.ScaleType scaleType;

    public ImageRequest(String url, Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        super(0, url, errorListener);
        this.setRetryPolicy(new DefaultRetryPolicy(IMAGE_TIMEOUT_MS, IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    /**
     * Returns the largest power of two not above the smaller of the width and height ratios, so
     * the subsampled image is never smaller than desired on either side; for 1000x800 into 300x300
     * the ratios are 3.33 and 2.67, giving 2.
     */
    static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double)actualWidth / (double)desiredWidth;
        double hr = (double)actualHeight / (double)desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while((n * 2.0f) <= ratio) {
            n *= 2.0f;
        }
        return (int)n;
    }

    /**
     * Computes one side of the target size, the primary one, from the bounds on both sides, and
     * swapping the arguments yields the other side; with a 400x200 image and a 100x100 bound the
     * default path gives 100x50 (fit inside), while CENTER_CROP gives 200x100 (cover).
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        } else if(scaleType == ImageView.ScaleType.FIT_XY) {
            if(maxPrimary == 0) {
                return actualPrimary;
            } else {
                return maxPrimary;
            }
        } else if(maxPrimary == 0) {
            // Only the other side is bounded, so this side follows the aspect ratio: 400 wide and
            // 200 high with a height bound of 100 gives 400 * (100 / 200) = 200.
            return (int) ((double)actualPrimary * ((double)maxSecondary / actualSecondary));
        } else if(maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = (double)actualSecondary / actualPrimary;
        int resized = maxPrimary;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
        } else if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    private Response<Bitmap> doParse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (maxWidth == 0 && maxHeight == 0) {
            decodeOptions.inPreferredConfig = decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // This first pass only fills outWidth and outHeight, without allocating pixel memory.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);
            decodeOptions.inJustDecodeBounds = false;
            // Subsampling cuts the size by a power of two first, so the exact scale that follows
            // works on a smaller bitmap; 1000x800 with a sample size of 2 decodes as 500x400.
            decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // Only a decode still larger than the target is scaled, and its intermediate bitmap is
            // recycled right after.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            return Response.success(bitmap, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Object sDecoderLock = sDecodeLock;
        // The lock is static, so only one decode runs at a time across all image requests, which
        // bounds peak bitmap memory.
        synchronized(sDecoderLock) {
            try {
                return this.doParse(response);
            } catch(OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", new Object[] { Integer.valueOf(response.data.length), this.getUrl() });
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        this.listener.onResponse(response);
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

}
