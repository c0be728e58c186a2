/*
 * Keeps link navigation inside the article WebView of ZixunInfoActivity by comparing each clicked
 * URL's host with the activity's stored url.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.information;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
        final ZixunInfoActivity activity;

        ArticleWebViewClient(ZixunInfoActivity activity) {
            this.activity = activity;
        }

        /*
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A matching host returns false so the WebView loads the page itself; any other URL,
            // including one without a host (getHost gives null), is loaded into the same view by
            // hand and marked handled.
            if (activity.url.equals(host)) {
                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
