/*
 * Reads a cached RhdResult for the fragment in the background, using the first argument as the
 * cache key. On completion it passes the result to the callback's onResult. A collected context, a
 * missing entry or a cached object of another type all yield null, and that null is still
 * delivered.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelio.managersclub.rhdmanager.image.ObjectFileCache;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class FragmentResultTask extends AsyncTask<String, Void, RhdResult> {
    final RhdBaseFragment fragment;
	private final WeakReference<Context> contextRef;
    private RequestCallback callback;
	
	public FragmentResultTask(RhdBaseFragment fragment, Context context, RequestCallback callback) {
        this.fragment = fragment;
		contextRef = new WeakReference<>(context);
        this.callback = callback;
	}

	protected RhdResult readInBackground(String... keys) {
		// When the weakly held context has been collected, the read is skipped.
		if(contextRef.get() != null) {
			Serializable ser = ObjectFileCache.readCache(contextRef.get(), keys[0]);
			if(ser != null && ser instanceof RhdResult)
				return (RhdResult)ser;
		}
		return null;
	}

    protected void deliverResult(RhdResult result) {
        super.onPostExecute(result);
        if(callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected RhdResult doInBackground(String... key) {
        return readInBackground(key);
    }

    @Override
    protected void onPostExecute(RhdResult result) {
        deliverResult(result);
    }
}
