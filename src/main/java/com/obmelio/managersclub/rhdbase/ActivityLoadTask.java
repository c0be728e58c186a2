/*
 * Writes a serializable payload to the activity's cache under a key on an AsyncTask background
 * thread; the task produces no result and has no UI-thread step.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * @Description Saves a serializable payload under a key in the background.
 */
public class ActivityLoadTask extends AsyncTask<Void, Void, Void> {
    private final Serializable payload;
    private final String key;
    final RhdBaseActivity activity;
    /**
     * Held weakly so a queued task does not keep the context reachable; if it has been collected,
     * get() yields null and null is passed to saveCache.
     */
    private final WeakReference<Context> contextRef;
    
    public ActivityLoadTask(RhdBaseActivity activity, Context context, Serializable payload, String key) {
        super();
        this.activity = activity;
        contextRef = new WeakReference<>(context);
        this.payload = payload;
        this.key = key;
    }
    
    /**
     * Params are ignored, because the payload and key both come from the constructor.
     */
    public Void loadInBackground(Void... params) {
        activity.saveCache(contextRef.get(), payload, key);
        return null;
    }
    
    @Override
    public Void doInBackground(Void... params) {
        return loadInBackground(params);
    }
}
