/*
 * Tracks one caller's interest in an image load: the bitmap once available, the URL, the cache key
 * and the listener, tied to the ImageLoader that created it. cancelRequest detaches this container
 * from the loader's batched request for its cache key, looking first in inFlightRequests and then
 * in batchedResponses.
 */
package com.obmelio.managersclub.volley.toolbox;

import android.graphics.Bitmap;

public class ImageContainer {
    private final String requestUrl;
    final ImageLoader imageLoader;
    Bitmap bitmap;
    final ImageListener listener;

    public ImageContainer(ImageLoader imageLoader, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
        this.imageLoader = imageLoader;
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    private final String cacheKey;

    public void cancelRequest() {
        // Containers without a listener return at once and touch neither map.
        if (this.listener == null) {
            return;
        } else {
            BatchedImageRequest request = (BatchedImageRequest) this.imageLoader.inFlightRequests.get(this.cacheKey);
            if (request != null) {
                // The in-flight entry is dropped only when removeContainer returns true, while a
                // batched entry is dropped once its containers list is empty.
                if (request.removeContainer(this)) {
                    this.imageLoader.inFlightRequests.remove(this.cacheKey);
                }
                return;
            } else {
                request = (BatchedImageRequest) this.imageLoader.batchedResponses.get(this.cacheKey);
                if (request != null) {
                    request.removeContainer(this);
                    if (request.containers.size() == 0) {
                        this.imageLoader.batchedResponses.remove(this.cacheKey);
                    }
                    return;
                }
            }
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }
}
