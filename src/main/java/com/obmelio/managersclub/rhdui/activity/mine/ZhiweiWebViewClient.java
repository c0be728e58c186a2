/*
 * Intercepts every link in the position web page. A link whose host is "obmelio" is read as a chat
 * request. Its query parameters give the contact's user name, image, uid, real name, company and
 * position. ContactUtils then sends a message built from the activity's position and share fields
 * and opens the chat.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmelio.managersclub.rhdui.ContactUtils;

class ZhiweiWebViewClient extends WebViewClient {
    final RhdMineZhiweiWebActivity activity;

    ZhiweiWebViewClient(RhdMineZhiweiWebActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if("obmelio".equals(host)) {
            // The activity's detailUrl is passed in the htmlPath slot of the message.
            String htmlPath = activity.detailUrl;
            String husername = uri.getQueryParameter("husername");
            String img_name = uri.getQueryParameter("img_name");
            // A missing query parameter comes back as null and is passed on as it is.
            String uid = uri.getQueryParameter("uid");
            String real_name = uri.getQueryParameter("real_name");
            String company = uri.getQueryParameter("company");
            String position = uri.getQueryParameter("position");
            ContactUtils.sendMessageAndOpenChat("招聘：" + activity.position.getPosition_name() + "\n"
                    + "招聘单位：" + activity.position.getCompany_name(),
                    activity.shareTitle, activity.shareDescription, htmlPath, husername, img_name, null,
                    uid, real_name, company, position,
                    "我对这个职位很感兴趣，请帮忙推荐一下吧",
                    activity, null);
        }
        // Returns true for every URL, so the WebView never loads a clicked link itself, whether or
        // not the host matched.
        return true;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
