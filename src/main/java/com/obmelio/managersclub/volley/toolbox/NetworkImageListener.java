package com.obmelio.managersclub.volley.toolbox;

import com.android.volley.VolleyError;

/**
 * Shows the loaded bitmap in a {@link NetworkImageView}, falling back to the
 * default image when there is no bitmap and to the error image on failure.
 */
class NetworkImageListener implements ImageListener {

    final boolean animate;
    final NetworkImageView imageView;

    NetworkImageListener(NetworkImageView imageView, boolean animate) {
        this.imageView = imageView;
        this.animate = animate;
    }

    /**
     * An errorImageId of zero means no error image, and the view is left unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.imageView.errorImageId != 0) {
            this.imageView.setImageResource(this.imageView.errorImageId);
        }

    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        // An immediate hit with animate set is posted to the view's queue. It is then re-delivered
        // as non-immediate and takes the direct branch below.
        if (isImmediate && this.animate) {
            this.imageView.post(new ResponseRunnable(this, container));
        } else {
            if (container.getBitmap() != null) {
                this.imageView.setImageBitmap(container.getBitmap());
            } else if (this.imageView.defaultImageId != 0) {
                this.imageView.setImageResource(this.imageView.defaultImageId);
            }

        }
    }
}
