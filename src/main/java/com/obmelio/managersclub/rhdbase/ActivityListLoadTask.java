/*
 * Background task that reads a cached list entity for the list activity by key and renders its
 * list from the worker thread. On completion it reports the entity, or a null cache result when
 * nothing was read, and then a null request result. Unless the activity's loading flag is already
 * set, it schedules a refresh one second later.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.Context;
import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdListEntity;

import java.lang.ref.WeakReference;
import java.util.Timer;

class ActivityListLoadTask extends AsyncTask<String,Void,RhdListEntity> {
    final RhdBaseListActivity activity;
	private final WeakReference<Context> contextRef;

	ActivityListLoadTask(RhdBaseListActivity activity, Context context){
        this.activity = activity;
		contextRef = new WeakReference<>(context);
	}

	protected RhdListEntity loadInBackground(String... unused) {
		// Only the first argument is used, as the cache key.
		RhdListEntity entity = activity.getCachedList(unused[0]);
		if(entity != null)
			activity.renderList(entity.getList());
		return entity;
	}

    @Override
    protected RhdListEntity doInBackground(String... params) {
        return loadInBackground(params);
    }

	protected void onLoaded(RhdListEntity result){
        super.onPostExecute(result);
		if(result != null)
			activity.onListLoaded(result);
        else
            activity.onCacheSaved(null);
		activity.onRequestResult(null);
		// The loading flag stops repeated refreshes, because DelayedRefreshTask sets it once it
		// fires.
		if(!activity.loading)
			new Timer().schedule(new DelayedRefreshTask(this), 1000);
	}

    @Override
    protected void onPostExecute(RhdListEntity result) {
        onLoaded(result);
    }
}
