/*
 * Handles link taps in the position web page and never lets the WebView navigate. The chat it
 * opens is built from the position and company names of positionEntity, so that entity must be set
 * before such a link is tapped. It also uses the activity's share text, title and detail url, and
 * the contact values read from the link's query parameters.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmelio.managersclub.rhdui.ContactUtils;

/**
 * Unlike PositionWebViewClient, any link whose host is "obmelio" opens the chat, whatever its
 * type parameter.
 */
class ContactWebViewClient extends WebViewClient {

    final FuwuZhiweiWebActivity activity;

    ContactWebViewClient(FuwuZhiweiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("obmelio".equals(uri.getHost())) {
            ContactUtils.sendMessageAndOpenChat("招聘：" + activity.positionEntity.getPosition_name() + "\n"
                            + "招聘单位：" + activity.positionEntity.getCompany_name(),
                    activity.shareText, activity.shareTitle, activity.detailUrl,
                    uri.getQueryParameter("husername"),
                    uri.getQueryParameter("img_name"), null,
                    uri.getQueryParameter("uid"),
                    uri.getQueryParameter("real_name"), uri.getQueryParameter("company"),
                    uri.getQueryParameter("position"), "我对这个职位很感兴趣，请帮忙推荐一下吧", activity, null);
        }
        // Returning true for every URL means links on other hosts are neither loaded nor acted on.
        return true;
    }
}
