/*
 * Parses a detail activity's network response off the UI thread, converts it into an entity, and
 * caches that entity when caching is enabled. On the UI thread it shows the entity. On failure
 * with caching on, it instead reloads the copy cached under getCacheKey() through loadData.
 * onResultLoaded and handleResult run in every case.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * @Description Requests the detail data and falls back to the cache on failure.
 */
class DetailRequestTask extends AsyncTask<String, Integer, RhdResult> {
    /**
     * Written in the background step and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    private boolean failed;
    private String key;
    private final String response;
    final RhdBaseDetailActivity activity;

    public DetailRequestTask(RhdBaseDetailActivity activity, String key, String response) {
        super();
        this.activity = activity;
        this.key = key;
        this.response = response;
    }

    private RhdEntity entity = null;

    /**
     * Params are ignored; the key and response come from the constructor.
     */
    protected RhdResult requestInBackground(String... params) {
        RhdResult result = activity.parseResult(key, response);
        // If convertResult throws, the exception is logged and entity stays null, which counts as
        // failure.
        try {
            this.entity = activity.convertResult(result);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        if (this.entity != null) {
            if (activity.isCacheEnabled()) {
                activity.saveEntity(entity);
            }
            failed = false;
        } else {
            failed = true;
        }

        return result;
    }

    protected void handleResult(RhdResult result) {
        super.onPostExecute(result);
        // With caching disabled, a failure shows nothing new, and only onResultLoaded and
        // handleResult still run.
        if (failed) {
            if (activity.isCacheEnabled()) {
                // we've got no result, fetch from cache file
                activity.loadData(activity.getCacheKey());
            }
        } else {
            activity.onEntityLoaded(entity);
        }

        activity.onResultLoaded(result);
        activity.handleResult(result);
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
