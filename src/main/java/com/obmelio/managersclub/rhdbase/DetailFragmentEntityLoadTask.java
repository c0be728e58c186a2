/*
 * Loads a detail entity from the file cache off the UI thread and delivers it to the fragment. The
 * background step reads the object cached under params[0] and has the fragment parse it. On the UI
 * thread, a non-null entity goes to onEntityLoaded, and otherwise handleError receives -100;
 * handleResult(null) follows in both cases.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdEntity;
import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * @Description Loads the detail entity from the cache file.
 */
class DetailFragmentEntityLoadTask extends AsyncTask<String, Integer, RhdEntity> {
    final RhdBaseDetailFragment fragment;
    private final WeakReference<Context> contextRef;

    DetailFragmentEntityLoadTask(RhdBaseDetailFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Params must contain the cache key at index 0; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    protected RhdEntity loadInBackground(String... params) {
        RhdEntity entity = null;
        // A collected context skips the read, so the task ends on the error path.
        if (contextRef.get() != null) {
            Serializable payload = ObjectFileCache.readCache(contextRef.get(),
                    params[0]);
            entity = payload == null ? null
                    : fragment.parseEntity(payload);
        }

        return entity;
    }

    @Override
    protected void onPostExecute(RhdEntity entity) {
        super.onPostExecute(entity);
        if (entity != null) {
            // show the data from cache file
            fragment.onEntityLoaded(entity);
        } else {
            // failed to load from cache file
            fragment.handleError(-100);
        }

        fragment.handleResult(null);
    }

    @Override
    protected RhdEntity doInBackground(String... params) {
        return loadInBackground(params);
    }
}
