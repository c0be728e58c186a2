/*
 * Calls a callback's request off the UI thread with the URL and param given at construction. The
 * result then goes to the same callback's onResult on the UI thread. With a null callback, nothing
 * is requested or delivered.
 */
package com.obmelio.managersclub.rhdbase;

import android.os.AsyncTask;

import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * @Description Rhd的通用请求任务
 */
public class RhdRequestTask extends AsyncTask<String, Integer, RhdResult> {
    private RhdRequestCallback callback = null;
    private String urlStr;
    private final String param;
    
    public RhdRequestTask(String arg0, String arg1, RhdRequestCallback callback) {
        super();
        this.urlStr = arg0;
        this.param = arg1;
        this.callback = callback;
    }
    
    /**
     * The varargs argument is ignored; the URL and param come from the constructor.
     */
    protected RhdResult requestInBackground(String... arg0) {
        RhdResult result = null;
        if (callback != null) {
            result = callback.request(urlStr, param);
        }
        
        return result;
    }
    
    @Override
    protected void onPostExecute(RhdResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
    
    @Override
    protected RhdResult doInBackground(String... params) {
        return requestInBackground(params);
    }
}
