package com.obmelio.managersclub.rhdui.activity.fuwu.rescearch;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside this WebView instead of handing it to another app.
 */
class SurveyWebViewClient extends WebViewClient {
	final SurveyDetailActivity activity;

	SurveyWebViewClient(SurveyDetailActivity paramRhdServiceDiaoyanInfoActivity) {
		this.activity = paramRhdServiceDiaoyanInfoActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri parsedUri = Uri.parse(url);
		String host = parsedUri.getHost();
		//与当前地址相同时交由WebView自行处理(return false)，否则在本WebView中加载
		String surveyUrl = this.activity.surveyUrl;
		// Until loadSurveyUrl has run, surveyUrl is null and every link takes the loadUrl branch. A
		// link with no host never matches.
		String surveyHost = surveyUrl == null ? null : Uri.parse(surveyUrl).getHost();
		if(surveyHost != null && surveyHost.equalsIgnoreCase(host)) {
			return false;
		} else {
			view.loadUrl(url);
			return true;
		}
	}
}
