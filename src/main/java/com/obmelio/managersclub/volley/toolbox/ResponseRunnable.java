/*
 * Posted by NetworkImageListener for an immediate response when animating; running it delivers the
 * same container again as non-immediate, so the listener then shows the bitmap or the default
 * image.
 */
package com.obmelio.managersclub.volley.toolbox;

class ResponseRunnable implements Runnable {

    final ImageContainer container;

    final NetworkImageListener listener;

    ResponseRunnable(NetworkImageListener listener,
            ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void run() {
        ResponseRunnable.this.listener.onResponse(ResponseRunnable.this.container, false);
    }
}
