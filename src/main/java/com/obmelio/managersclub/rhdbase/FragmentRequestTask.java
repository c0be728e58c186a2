/*
 * Runs a request through a RequestCallback in the background and hands the result to the
 * callback's onResult on completion. When the result is non-null and the callback asks for
 * caching, a FragmentCacheSaveTask saves it under the callback's cache key. With a null callback
 * the task requests nothing and delivers nothing.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

public class FragmentRequestTask extends AsyncTask<String, Void, RhdResult> {
    private RhdResult result = null;
    private String firstArg;
    private final String secondArg;
    private RequestCallback callback;
    final RhdBaseFragment fragment;

    public FragmentRequestTask(RhdBaseFragment fragment, String firstArg, String secondArg, RequestCallback callback) {
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
    }

    protected RhdResult requestInBackground(String... unused) {
        if(callback != null) {
            result = callback.request(firstArg, secondArg);
            // The save runs as a separate task, so the result is returned without waiting for the
            // write.
            if(result != null && callback.shouldCache())
                new FragmentCacheSaveTask(fragment, fragment.getActivity(), result, callback.getCacheKey()).execute();
        }
        return result;
    }

    protected void deliverResult(RhdResult result) {
        if(callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected RhdResult doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(RhdResult result) {
        deliverResult(result);
    }
}
