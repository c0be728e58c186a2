/*
 * Handles the network response of a request from the user info screen. On failure it dismisses the
 * dialog and shows a network error toast. On success it passes the tag and body to
 * ProfileSaveResultHandler, which calls onPositionIgnored on status 0.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class ProfileSaveRequestListener implements ResponseListener<String> {
    final RhdUserInfoActivity activity;
    ProfileSaveRequestListener(RhdUserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String u, int parserTag) {
        activity.dismissDialog();
        activity.showShortToast("网络错误");
    }
    @Override
    public void onSuccess(String u, int userId, String body) {
        activity.runRequestTask(u, body, new ProfileSaveResultHandler(this));
    }
}
