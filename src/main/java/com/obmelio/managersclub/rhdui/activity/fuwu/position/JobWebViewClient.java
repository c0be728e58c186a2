/*
 * Intercepts links clicked in the activity's web view. A URL whose host is "contact.example"
 * starts a chat, but only while a position is loaded. The position and company names form the
 * first message, and the chat target comes from the URL's query parameters.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmelio.managersclub.rhdui.ContactUtils;

class JobWebViewClient extends WebViewClient {
	final FuwuZhiweiWebActivity activity;

	JobWebViewClient(FuwuZhiweiWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// 如果url的host等于预先约定的名称，就解析url中的参数
		if ("contact.example".equals(uri.getHost()) && activity.positionEntity != null) {
			ContactUtils.sendMessageAndOpenChat(
					"招聘：" + activity.positionEntity.getPosition_name()
							+ "\n招聘单位：" + activity.positionEntity.getCompany_name(),
					activity.shareText, activity.shareTitle,
					activity.detailUrl, uri.getQueryParameter("husername"),
					uri.getQueryParameter("img_name"), null,
					uri.getQueryParameter("uid"),
					uri.getQueryParameter("real_name"),
					uri.getQueryParameter("company"),
					uri.getQueryParameter("position"),
					"我对这个职位很感兴趣，请帮忙推荐一下吧", activity, null);
		}
		// Returning true for every URL means the WebView never loads a clicked link itself,
		// including links that do not match.
		return true;
	}
}
