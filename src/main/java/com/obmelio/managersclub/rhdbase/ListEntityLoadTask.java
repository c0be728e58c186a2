/*
 * Loads a list fragment's cached entity for the key in params[0]. The background step fetches the
 * entity and passes its list to setData. On the UI thread that list is appended, or the list is
 * notified with null when nothing was cached. handleResult(null) runs either way.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdListEntity;

import java.lang.ref.WeakReference;

/**
 * @类说明 实体对象加载任务
 */
class ListEntityLoadTask extends AsyncTask<String, Integer, RhdListEntity> {
    final RhdBaseListFragment activityFragment;
    private final WeakReference<Context> contextRef;

    ListEntityLoadTask(RhdBaseListFragment fragment, Context context) {
        super();
        activityFragment = fragment;
        contextRef = new WeakReference<Context>(context);
    }

    protected RhdListEntity loadEntity(String... params) {
        // setData runs here on the background thread, before appendData runs on the UI thread.
        RhdListEntity entity = activityFragment.getCachedEntity(params[0]);
        // add the cache data to UI
        if (entity != null)
            activityFragment.setData(entity.getList());

        return entity;
    }

    @Override
    protected void onPostExecute(RhdListEntity entity) {
        super.onPostExecute(entity);
        if (entity != null) {
            // show the data from cache file
            activityFragment.appendData(entity.getList());
        } else {
            // refresh Adapter to fill with NULL
            activityFragment.notifyListChanged(null);
        }
        activityFragment.handleResult(null);
    }

    @Override
    protected RhdListEntity doInBackground(String... params) {
        return loadEntity(params);
    }
}
