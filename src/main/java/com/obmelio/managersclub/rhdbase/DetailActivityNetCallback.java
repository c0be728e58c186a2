/*
 * Routes network responses for a detail activity: an error code goes to both onLoadError and
 * onRequestError, in that order, while a successful body is logged and handed with its event key
 * to startWebTask.
 */
package com.obmelio.managersclub.rhdbase;

import android.util.Log;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Listener of network data receiving.
 */
class DetailActivityNetCallback implements ResponseListener<String> {
    final RhdBaseDetailActivity activity;

    DetailActivityNetCallback(RhdBaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String eventKey, int errorCode) {
        activity.onLoadError(errorCode);
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String eventKey, int statusCode, String responseString) {
        Log.i("netWork", responseString);
        activity.startWebTask(eventKey, responseString);
    }
}
