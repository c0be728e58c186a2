/*
 * Parses the splash config response and decides whether the ad picture must be fetched again.
 * request picks a parser by tag and returns its result, or null when no parser exists for that
 * tag. onResult acts only on a non-null result that has status code 0 and extra fields.
 */
package com.obmelio.managersclub.rhdmanager;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.util.Map;

/**
 * Handles splash ad config JSON data.
 */
class SplashConfigResultHandler implements RhdRequestCallback {

    final SplashConfigCallback configCallback;

    SplashConfigResultHandler(SplashConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public RhdResult request(String tag, String data) {
        ResponseParser parser = ParserFactory.getParser(tag);
        if (null != parser) {
            return parser.parse(data);
        }
        return null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (null != result) {
            if (0 == result.getStatusCode()) {
                Map<String, Object> others = result.getOtherFields();
                if (null != others) {
                    // Set before the comparison, so getLoadingUrl reflects the newest config even
                    // when no download starts. A missing "loading" entry sets it to null.
                    configCallback.splashManager.loadingUrl = (String) others.get("loading");
                    String oldUrl = SharedPrefs.getString(
                            MainApplication.getInstance(), "loading", "");
                    // oldUrl defaults to "", so on a first run a non-empty url always starts the
                    // service. A null loadingUrl never equals oldUrl, so it also starts the
                    // service.
                    if (!oldUrl.equals(configCallback.splashManager.loadingUrl)
                            || !configCallback.splashManager.hasSplashPic()) {
                        // Start the service only when the url differs from the cached one
                        // or the picture is missing.
                        configCallback.splashManager.startSplashService();
                    }
                }
            }
        }
    }
}
