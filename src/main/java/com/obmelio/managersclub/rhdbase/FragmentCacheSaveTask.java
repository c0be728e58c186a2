/*
 * Background task that writes one serializable object to the fragment's cache under a key. It lets
 * list entities and request results be saved off the UI thread.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class FragmentCacheSaveTask extends AsyncTask<Void, Void, Void> {
	private final String key;
	private final Serializable data;
    final RhdBaseFragment fragment;
	/**
	 * The context is held weakly so a pending save does not keep it alive; if it has been
	 * collected, cacheData receives null.
	 */
	private final WeakReference<Context> contextRef;
	
	public FragmentCacheSaveTask(RhdBaseFragment fragment, final Context context, Serializable data, String key) {
        this.fragment = fragment;
		this.contextRef = new WeakReference<>(context);
		this.data = data;
		this.key = key;
	}
	
	protected Void saveInBackground(Void... unused) {
		fragment.cacheData(contextRef.get(), data, key);
		return null;
	}

    @Override
    protected Void doInBackground(Void... url) {
        return saveInBackground(url);
    }
}
