/*
 * Handles link taps inside the position web page and keeps the WebView from loading any of them.
 * The link's type parameter picks the action. Type 8 on the obmelio host, with positionEntity set,
 * opens a chat about the position with the contact named in the query. Type 9 opens the user info
 * screen, pointed at another user's resume when the link names one.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.position;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;

/**
 * WebView交互处理
 */
class PositionWebViewClient extends WebViewClient {

    final FuwuZhiweiWebActivity activity;

    PositionWebViewClient(FuwuZhiweiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto links have no query, and getQueryParameter throws on them, so
        // they get a null type and match neither branch.
        String type = uri.isHierarchical() ? uri.getQueryParameter("type") : null;
        if ("8".equals(type)) {
            if (uri.getHost().equals("obmelio") && null != activity.positionEntity) {
                ContactUtils.sendMessageAndOpenChat("招聘：" + activity.positionEntity.getPosition_name() + "\n"
                                + "招聘单位：" + activity.positionEntity.getCompany_name(),
                        activity.shareText, activity.shareTitle, activity.detailUrl,
                        uri.getQueryParameter("husername"),
                        uri.getQueryParameter("img_name"), null,
                        uri.getQueryParameter("uid"),
                        uri.getQueryParameter("real_name"), uri.getQueryParameter("company"),
                        uri.getQueryParameter("position"), "我对这个职位很感兴趣，能不能帮忙推荐一下", activity, null);
            }
        } else if ("9".equals(type)) {
            Intent intent = new Intent(activity, RhdUserInfoActivity.class);
            String accountId = UserSessionManager.getInstance()
                    .getLoginAccount().getId();
            String uid = uri.getQueryParameter("uid");
            // Example: uid 42 with login id 7 adds tag 3 and resumeid 42. A missing or empty uid,
            // or the viewer's own id, opens the screen with no extras.
            if (!accountId.equals(uid) && !TextUtils.isEmpty(uid)) {
                intent.putExtra("tag", 3);
                intent.putExtra("resumeid", uid);
            }
            activity.startActivity(intent);
        }
        return true;
    }
}
