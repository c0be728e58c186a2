/*
 * Decides for a detail activity's WebView whether a link needs explicit loading, by comparing the
 * link's host with the host given at construction. Links on that host return false and load
 * normally.
 */
package com.obmelio.managersclub.rhdbase;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Android WebView client.
 */
public class DetailWebViewClient extends WebViewClient {
    final RhdBaseDetailActivity activity;
    private String host;

    public DetailWebViewClient(RhdBaseDetailActivity activity, String host) {
        super();
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean ret = false;

        Uri uri = Uri.parse(url);
        String loadHost = uri.getHost();
        // A URL with no host parses to a null host, which never equals the stored host, so it is
        // also loaded explicitly.
        if (!host.equals(loadHost)) {
            // URLs on other hosts are loaded explicitly in this WebView
            webview.loadUrl(url);
            ret = true;
        }

        return ret;
    }
}
