/*
 * Swaps the activity's WebView for a page's fullscreen custom view and back. The screen is forced
 * to landscape while the custom view is shown and to portrait afterwards. onShowCustomView
 * replaces the WebView in its parent with the custom view and keeps the view and its callback.
 * onHideCustomView puts the WebView back and notifies the callback. Both methods do nothing unless
 * VersionUtils.isFullscreenSupported() returns true.
 */
package com.obmelio.managersclub.rhdbase;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.obmelio.managersclub.utils.VersionUtils;

/**
 * Chrome client that shows custom views in place of the WebView.
 */
class DetailFullscreenChromeClient extends WebChromeClient {
    final RhdBaseDetailActivity activity;
    /**
     * Set when the WebView is swapped out; onHideCustomView needs it non-null to find the
     * container and swap back.
     */
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    DetailFullscreenChromeClient(RhdBaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideCustomView() {
        // A hide with no held custom view changes nothing, so an unmatched call is harmless.
        if (VersionUtils.isFullscreenSupported() && customView != null) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The custom view sits in the container that held the WebView, so the WebView returns
            // to the same parent.
            ViewGroup viewGroup = (ViewGroup) customView.getParent();
            viewGroup.removeView(customView);
            viewGroup.addView(activity.webView);
            customView = null;
            customView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (VersionUtils.isFullscreenSupported()) {
            // While a callback is held, a second show request only ends the current custom view
            // and does not display the new one.
            if (customViewCallback != null) {
                // another customView is displaying so hide it first
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            } else {
                // show customView, use landscape screen orientation
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // swap the WebView for the custom view
                ViewGroup viewGroup = (ViewGroup) activity.webView.getParent();
                viewGroup.removeView(activity.webView);
                viewGroup.addView(view);
                customView = view;
                // Kept so the page can be told through onCustomViewHidden when the view goes away.
                customViewCallback = callback;
            }
        }
    }
}
