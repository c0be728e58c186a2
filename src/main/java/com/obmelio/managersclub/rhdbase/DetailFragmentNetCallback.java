/*
 * Routes network responses for a detail fragment: an error code is passed to handleError and then
 * to showNetworkError, while a successful body is logged and passed with its event key to
 * loadDetail.
 */
package com.obmelio.managersclub.rhdbase;

import android.util.Log;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Callback of Network response.
 */
class DetailFragmentNetCallback implements ResponseListener<String> {
    final RhdBaseDetailFragment fragment;

    DetailFragmentNetCallback(RhdBaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String eventKey, int errorCode) {
        fragment.handleError(errorCode);
        fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String eventKey, int statusCode, String responseString) {
        Log.i("netWork", responseString);
        fragment.loadDetail(eventKey, responseString);
    }
}
