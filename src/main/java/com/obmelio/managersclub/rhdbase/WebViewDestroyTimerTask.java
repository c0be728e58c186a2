/*
 * Runs on the Timer thread and posts a WebViewDestroyRunnable to the activity's UI thread, because
 * WebView methods such as destroy must be called there.
 */
package com.obmelio.managersclub.rhdbase;

import java.util.TimerTask;

/**
 * @Description Timer task to remove WebView
 * @className WebViewDestroyTimerTask
 */
class WebViewDestroyTimerTask extends TimerTask {
    final RhdBaseDetailActivity activity;
    
    WebViewDestroyTimerTask(RhdBaseDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.runOnUiThread(new WebViewDestroyRunnable(this));
    }
}
