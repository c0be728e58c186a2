package com.obmelio.managersclub.volley.toolbox;

import com.android.volley.Response.ErrorListener;

/**
 * Receives bitmap results and, through ErrorListener, failures for an ImageContainer.
 */
public interface ImageListener extends ErrorListener {
    /**
     * Listens on a bitmap response event.
     * @param container response container that contains requested bitmap
     * @param isImmediate true when the response was delivered immediately
     */
    public void onResponse(ImageContainer container, boolean isImmediate);
}
