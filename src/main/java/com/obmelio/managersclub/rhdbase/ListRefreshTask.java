/*
 * Fetches one page for a list fragment off the UI thread and delivers it on the UI thread. The
 * background step requests the URL with its param, parses the result into a list entity, and
 * caches it when caching is on and the entity has a list. It then passes the list to setData.
 * onPostExecute appends the list on success, or reloads from the cache file when there was no
 * result and caching is on. handleResult receives the raw result either way.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

/**
 * @类说明 刷新任务
 */
class ListRefreshTask extends AsyncTask<String, Integer, String> {
    /**
     * Set in the background step and read in onPostExecute, which AsyncTask runs afterwards.
     */
    private boolean failed;

    public ListRefreshTask(RhdBaseListFragment fragment, String arg0, String arg1) {
        super();
        listFragment = fragment;
        url = arg0;
        param = arg1;
    }

    private RhdListEntity entity = null;
    private List list;
    private RhdResult result = null;
    private String url;
    private final String param;
    final RhdBaseListFragment listFragment;

    protected String fetchInBackground(String... arg0) {

        this.result = listFragment.requestNetwork(url, param);
        // A null entity makes entity.getList() throw NullPointerException; this catch logs it
        // along with any parse error and leaves list null.
        try {
            this.entity = listFragment.parseResult(result);
            if (listFragment.isCacheEnabled()) {
                if (this.entity != null && this.entity.getList() != null) {
                    listFragment.cacheList(entity);
                }
            }
            list = entity.getList();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // Success depends only on the raw result, so a result that parsed to nothing still appends
        // a null list.
        if (this.result == null) {
            failed = true;// we've got no result
        } else {
            failed = false;
            listFragment.setData(list);

            // A zero status code with a null or empty list sets RhdBaseFragment.status to
            // 3.
            if (this.result.getStatusCode() == 0) {
                if (list == null || (list.size() == 0)) {
                    RhdBaseFragment.status = 3;
                }
            }
        }
        // The String result is unused; all state passes through the fields.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (failed) {
            if (listFragment.isCacheEnabled()) {
                //fetch from cache file
                listFragment.loadFromCache(listFragment
                        .getCacheKey());
            }
        } else {
            listFragment.appendData(list);
        }

        listFragment.handleResult(this.result);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchInBackground(params);
    }
}
