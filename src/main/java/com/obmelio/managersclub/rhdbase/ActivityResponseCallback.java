/*
 * Network listener that sends errors by code to the list activity's onRequestError and sends
 * successes, with their key and response body, to loadData.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ActivityResponseCallback implements ResponseListener<String> {
    final RhdBaseListActivity activity;

    ActivityResponseCallback(RhdBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s, int code) {
        activity.onRequestError(code);
    }

    @Override
    public void onSuccess(String key, int code, String response) {
        activity.loadData(key, response);
    }
}
