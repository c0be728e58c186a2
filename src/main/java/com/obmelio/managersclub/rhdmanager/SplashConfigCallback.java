/*
 * Receives the raw config string from the API client and hands it, with its tag, to an
 * RhdRequestTask, where SplashConfigResultHandler parses it and acts on it. Errors are ignored, so
 * a failed request leaves loadingUrl unchanged.
 */
package com.obmelio.managersclub.rhdmanager;

import com.obmelio.managersclub.rhdbase.RhdRequestTask;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Handles the responses from splash ad config queries.
 */
class SplashConfigCallback implements ResponseListener<String> {

    final SplashAdManager splashManager;
    SplashConfigCallback(SplashAdManager splashManager) {
        this.splashManager = splashManager;
    }

    @Override
    public void onError(String tag, int error) {
    }

    @Override
    public void onSuccess(String tag, int code, String value) {
        new RhdRequestTask(tag, value, new SplashConfigResultHandler(this)).execute();
    }
}
