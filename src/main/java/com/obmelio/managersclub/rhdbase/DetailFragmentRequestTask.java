/*
 * Parses a detail fragment's network response off the UI thread, turns it into an entity, and
 * caches that entity when the fragment allows it. The result is then delivered on the UI thread.
 * Failure means no entity was produced; in that case onEntityLoaded is skipped, but onResultLoaded
 * and handleResult still receive the parsed result.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * @Description detail页面的网络请求任务
 */
class DetailFragmentRequestTask extends AsyncTask<String, Integer, RhdResult> {

    /**
     * Set in the background step and read in onPostExecute, which AsyncTask runs after
     * doInBackground completes.
     */
    private boolean failed;
    private String url;
    private final String param;
    final RhdBaseDetailFragment fragment;

    public DetailFragmentRequestTask(RhdBaseDetailFragment fragment, String arg0, String arg1) {
        super();
        this.fragment = fragment;
        url = arg0;
        param = arg1;
    }

    private RhdEntity entity = null;

    /**
     * The URL and param come from the constructor; the varargs argument is unused.
     */
    protected RhdResult requestInBackground(String... arg0) {

        RhdResult result = fragment.parseResponse(url, param);
        // A throwing toEntity is logged and leaves entity null, so the task takes the failure path
        // rather than propagating the exception.
        try {
            this.entity = fragment.toEntity(result);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        if (this.entity != null) {
            if (fragment.isCacheable()) {
                fragment.saveEntity(entity);
            }
            failed = false;
        } else {
            failed = true;
        }

        return result;
    }

    protected void handleResult(RhdResult result) {
        super.onPostExecute(result);
        if (!failed) {
            fragment.onEntityLoaded(entity);
        }

        fragment.onResultLoaded(result);
        fragment.handleResult(result);
    }

    @Override
    protected RhdResult doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(RhdResult result) {
        handleResult(result);
    }
}
