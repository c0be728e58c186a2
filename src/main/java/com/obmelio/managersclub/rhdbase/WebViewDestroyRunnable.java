package com.obmelio.managersclub.rhdbase;

/**
 * Task to release WebView resource in UI thread.
 */
class WebViewDestroyRunnable implements Runnable {
    final WebViewDestroyTimerTask task;

    WebViewDestroyRunnable(WebViewDestroyTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.webView.destroy();
        // destroy must run first. After this the field is null for every later reader.
        task.activity.webView = null;
    }
}
