/*
 * Parses and applies the avatar upload reply. request picks a parser by the request tag and turns
 * the JSON into an RhdResult, which onResult then handles. On status 0 the returned image path is
 * written both into the resume shown on screen and into the stored login account, so the two
 * match. Any other status toasts the server message.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class AvatarUploadResultHandler implements RhdRequestCallback {
    final AvatarUploadCallback parent;

    AvatarUploadResultHandler(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser parser = ParserFactory.getParser(tag);
        // If no parser is registered for the tag, the result is null, and onResult then does
        // nothing.
        return parser != null ? parser.parse(json) : null;
    }

    @Override
    public void onResult(RhdResult result) {
        if (result != null) {
            if (result.getStatusCode() == 0) {
                parent.activity.showShortToast("头像上传成功");
                String path = (String) result.getOtherFields().get("imgurl");
                // A missing or empty imgurl leaves both copies unchanged, although the success
                // toast has already been shown.
                if (!TextUtils.isEmpty(path)) {
                    parent.activity.resumeEntity.getUserinfo().setImg_name(path);
                    // 更新存储的登录账户信息
                    RhdAccountEntity account = UserSessionManager.getInstance().getLoginAccount();
                    account.setImg_name(path);
                    UserSessionManager.getInstance().setLoginAccount(account);
                }
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        }
    }
}
