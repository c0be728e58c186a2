package com.obmelio.managersclub.rhdnetwork;

/**
 * Answer of an upload: the HTTP status (200 on success, 0 when the server could not be reached)
 * and the body.
 */
public interface ErrorCallback {

    public void onError(int code, String result);
}
