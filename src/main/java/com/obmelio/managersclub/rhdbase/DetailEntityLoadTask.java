/*
 * Loads a detail entity from the file cache off the UI thread and hands it to the activity.
 * doInBackground reads the cached object for the key in params[0] and has the activity parse it.
 * onPostExecute then shows the entity or reports error code -100, and in both cases calls
 * handleResult(null).
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * @Description Activity详情加载实体任务
 */
class DetailEntityLoadTask extends AsyncTask<String, Integer, RhdEntity> {
    final RhdBaseDetailActivity activity;
    private final WeakReference<Context> contextRef;
    
    DetailEntityLoadTask(RhdBaseDetailActivity activity, Context context) {
        super();
        this.activity = activity;
        contextRef = new WeakReference<Context>(context);
    }
    
    /**
     * Params must hold at least the cache key; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    protected RhdEntity loadEntityInBackground(String... params) {
        RhdEntity entity = null;
        // If the context has been collected, nothing is read and the null entity leads to the
        // error path.
        if(contextRef.get() != null) {
            Serializable payload = ObjectFileCache.readCache(contextRef.get(), params[0]);
            entity = payload == null  ? null : activity.parseEntity(payload);
        }
        return entity;
    }
    
    @Override
    protected void onPostExecute(RhdEntity entity) {
        super.onPostExecute(entity);
        if (entity != null) {
            // show the data from cache file
            activity.onEntityLoaded(entity);
        } else {
            // failed to load from cache file
            activity.onLoadError(-100);
        }

        // Runs after either branch so the activity finishes its load handling whether or not the
        // cache held data.
        activity.handleResult(null);
    }
    
    @Override
    protected RhdEntity doInBackground(String... params) {
        return loadEntityInBackground(params);
    }
}
