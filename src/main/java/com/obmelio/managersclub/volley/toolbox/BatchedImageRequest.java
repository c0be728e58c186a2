package com.obmelio.managersclub.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

/**
 * One image request in flight with every container that waits for its bitmap.
 */
class BatchedImageRequest {
    private final Request<?> request;
    Bitmap responseBitmap;
    VolleyError error;
    final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

    BatchedImageRequest(Request<?> request, ImageContainer container) {
        this.request = request;
        containers.add(container);
    }

    void addContainer(ImageContainer container) {
        containers.add(container);
    }

    /**
     * Detaches a container; once none is left the request is cancelled and true is returned.
     */
    boolean removeContainer(ImageContainer container) {
        containers.remove(container);
        if (containers.size() == 0) {
            request.cancel();
            return true;
        }
        return false;
    }
}
