/*
 * Shows a network image in an ImageView. Each call to setImageUrl, and each attach to a window
 * once a loader is set, goes through loadImageIfNecessary. That method keeps one request at a time
 * in imageContainer and cancels it when the URL changes or the view is detached. When the URL is
 * empty or changes, the default resource is shown, or no bitmap when that id is 0.
 */
package com.obmelio.managersclub.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that loads its picture by URL through the app's {@link ImageLoader}.
 */
public class NetworkImageView extends ImageView {
    private String url;
    int defaultImageId;
    int errorImageId;
    private ImageLoader imageLoader;
    /**
     * Handle of the running request; its URL decides whether a later call may skip loading.
     */
    private ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
    }

    /**
     * Starts a load for the current URL unless the same one is already shown or on its way; an
     * empty URL shows the default image.
     */
    void loadImageIfNecessary(boolean isInLayoutPass) {
        if (TextUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // Same URL as the running request: nothing is restarted, so repeated calls from attach
            // or setImageUrl do not load the image twice.
            if (imageContainer.getRequestUrl().equals(url)) {
                return;
            }
            // A different URL: the old request is cancelled and the default image replaces the old
            // picture.
            imageContainer.cancelRequest();
            setDefaultImageOrNull();
        }
        int maxWidth = getWidth();
        int maxHeight = getHeight();
        // With a fixed size, the view's current width and height go to the loader as the largest
        // wanted size; a WRAP_CONTENT side goes as 0 instead.
        if (getLayoutParams() != null) {
            if (getLayoutParams().width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
                maxWidth = 0;
            }
            if (getLayoutParams().height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
                maxHeight = 0;
            }
        }
        // isInLayoutPass is handed on to the listener; onAttachedToWindow and setImageUrl always
        // pass false.
        imageContainer = imageLoader.get(url, new NetworkImageListener(this, isInLayoutPass), maxWidth, maxHeight, getScaleType());
    }

    private void setDefaultImageOrNull() {
        if (defaultImageId != 0) {
            setImageResource(defaultImageId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loader is null until setImageUrl gives one.
        if (imageLoader != null) {
            loadImageIfNecessary(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping imageContainer, not just cancelling it, makes the next attach start a fresh
        // request for the same URL instead of skipping it as already running.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            setImageBitmap(null);
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}
