/*
 * Parses the body returned by the card image upload with PicUrlParser and applies the returned
 * picture URL to the work experience screen. On status 0 the URL is stored on the current
 * experience, when there is one, and the label changes only for a non-empty URL. Other statuses
 * show the server message, and a null result shows a parse failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.PicUrlParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class CardUploadResultHandler implements RhdRequestCallback {
    final CardUploadListener parent;
    CardUploadResultHandler(CardUploadListener parent) {
        this.parent = parent;
    }
    @Override
    public RhdResult request(String tag, String body) {
        // The tag is ignored, which is why the caller can pass null for it.
        return new PicUrlParser().parse(body);
    }
    @Override
    public void onResult(RhdResult t) {
        if (t != null) {
            if (t.getStatusCode() == 0) {
                String picUrl = null;
                // With no extra fields, picUrl stays null, so neither the experience nor the label
                // changes.
                if (t.getOtherFields() != null) {
                    picUrl = (String) t.getOtherFields().get("picUrl");
                    // The URL is stored even when it is empty or null; only the label update below
                    // checks it.
                    if (parent.activity.experience != null) {
                        parent.activity.experience.setCard_img(picUrl);
                    }
                }
                if (!TextUtils.isEmpty(picUrl)) {
                    parent.activity.namecardStatusText.setText("已上传");
                }
            } else {
                parent.activity.showShortToast(t.getMsg());
            }
        } else {
            parent.activity.showShortToast("上传图片解析失败");
        }
    }
}
