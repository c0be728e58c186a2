/*
 * Background task that fetches and parses a list for the list activity from two string arguments,
 * caches it when the activity allows, and renders it. On completion, a null parsed response counts
 * as a failure. A failure falls back to loading the cached list when caching is enabled; otherwise
 * the parsed entity is reported. Either way, the raw result then goes to onRequestResult.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.List;

class ActivityListRequestTask extends AsyncTask<String, Void, String> {
	private String firstArg;
	private final String secondArg;
    final RhdBaseListActivity activity;
	private boolean failed;
	private List list;
	private RhdListEntity entity = null;
	RhdResult result = null;
	
	public ActivityListRequestTask(RhdBaseListActivity activity, String firstArg, String secondArg) {
        this.activity = activity;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}
	
	protected String requestInBackground(String... unused) {
		result = activity.parseResponse(firstArg, secondArg);
        // Parsing or caching errors are only printed, and the list then stays null.
        try{
            entity = activity.parseList(result);
            if(entity !=null){
                if(activity.isCacheable()
                        && entity != null
                        && entity.getList() != null){
                    activity.cacheList(entity);
                }
                list = entity.getList();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		// Success depends only on the response being non-null, so a response that fails to parse
		// still renders a null list.
		if(result != null) {
			failed = false;
			activity.renderList(list);
			// A status code of 0 with no items marks the activity status as 3.
			if (result.getStatusCode() == 0){
				if(list == null || list.size() == 0){
					activity.status = 3;
				}
			}
		} else {
			failed = true;
		}
		return null;
	}

	protected void finishRequest(String unused) {
        super.onPostExecute(unused);
		if(failed) {
			if(activity.isCacheable())
				activity.loadList(activity.getCacheKey());
		} else {
			activity.onListLoaded(entity);
		}
		activity.onRequestResult(result);
	}

    @Override
    protected String doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(String unused) {
        finishRequest(unused);
    }
}
