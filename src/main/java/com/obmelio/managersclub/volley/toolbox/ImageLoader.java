/*
 * Fetches bitmaps by URL. It first looks in the image cache; on a miss it joins a request already
 * running for the same key or starts a Volley ImageRequest. A finished result is cached, moved
 * from inFlightRequests to batchedResponses, and handed to all its containers in one runnable
 * posted to the main looper. The maps are not locked, so get and the callbacks are expected to run
 * on one thread.
 */
package com.obmelio.managersclub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView.ScaleType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.util.HashMap;

/**
 * Loads images by URL through a request queue and an image cache. Requests for the same URL and
 * size share one network request; its result reaches every waiting container.
 */
public class ImageLoader {
    private final RequestQueue requestQueue;
    private final ImageCache cache;
    /** Requests on the network, by cache key. */
    final HashMap<String, BatchedImageRequest> inFlightRequests = new HashMap<String, BatchedImageRequest>();
    /** Finished requests whose result is about to be handed to their containers. */
    final HashMap<String, BatchedImageRequest> batchedResponses = new HashMap<String, BatchedImageRequest>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable deliveryRunnable;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.requestQueue = queue;
        this.cache = cache;
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0, ScaleType.CENTER_INSIDE);
    }

    /**
     * Answers at once from the cache when it can; otherwise the listener first gets an empty
     * container and later the loaded bitmap or the error.
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight, ScaleType scaleType) {
        // The key combines the size limits, the scale type and the URL, for example "#W100#H100#S"
        // + ordinal + url. The same URL at two sizes is therefore loaded and cached separately.
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight, scaleType);
        Bitmap cached = cache.getBitmap(cacheKey);
        if (cached != null) {
            // A cached hit has no cache key and no listener, so it never joins a batch.
            ImageContainer container = new ImageContainer(this, cached, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        ImageContainer container = new ImageContainer(this, null, requestUrl, cacheKey, listener);
        // The listener first gets a container with a null bitmap, so the caller can show a
        // placeholder.
        listener.onResponse(container, true);
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (request != null) {
            // Joins the running batch without starting a second network request.
            request.addContainer(container);
            return container;
        }
        // Decodes in RGB_565, which uses two bytes per pixel and has no alpha.
        Request<Bitmap> newRequest = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                onGetImageSuccess(cacheKey, response);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        });
        requestQueue.add(newRequest);
        inFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, container));
        return container;
    }

    void onGetImageSuccess(String cacheKey, Bitmap response) {
        // The bitmap is cached even when no batch remains for the key.
        cache.putBitmap(cacheKey, response);
        // Removing the key before delivery means a later get for it hits the cache instead of
        // joining a finished batch.
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.responseBitmap = response;
            batchResponse(cacheKey, request);
        }
    }

    void onGetImageError(String cacheKey, VolleyError error) {
        // Errors are not cached, so the next get for this key starts a new request.
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.error = error;
            batchResponse(cacheKey, request);
        }
    }

    private void batchResponse(String cacheKey, BatchedImageRequest request) {
        batchedResponses.put(cacheKey, request);
        // Only one runnable is pending at a time; results that arrive before it runs are delivered
        // in the same pass.
        if (deliveryRunnable == null) {
            deliveryRunnable = new Runnable() {
                @Override
                public void run() {
                    for (BatchedImageRequest batched : batchedResponses.values()) {
                        for (ImageContainer container : batched.containers) {
                            if (container.listener == null) {
                                continue;
                            }
                            if (batched.error == null) {
                                // The bitmap is set on the container before the callback so the
                                // listener can read it from there; false marks a delivery that was
                                // not immediate.
                                container.bitmap = batched.responseBitmap;
                                container.listener.onResponse(container, false);
                            } else {
                                container.listener.onErrorResponse(batched.error);
                            }
                        }
                    }
                    batchedResponses.clear();
                    // Clearing the map and the field lets the next result post a new runnable.
                    deliveryRunnable = null;
                }
            };
            handler.post(deliveryRunnable);
        }
    }

    private static String getCacheKey(String url, int maxWidth, int maxHeight, ScaleType scaleType) {
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType.ordinal() + url;
    }
}
