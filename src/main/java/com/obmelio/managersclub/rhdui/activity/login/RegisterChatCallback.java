/*
 * Callback for the chat-server registration: each outcome hides the loading indicator and then
 * posts a success or failure task to the UI thread.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import com.easemob.EMCallBack;

class RegisterChatCallback implements EMCallBack {

    final RhdRegisterActivity activity;

    RegisterChatCallback(RhdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.hideLoading();
        //注册环信服务器成功
        activity.runOnUiThread(new RegisterSuccessTask(this));
    }

    @Override
    public void onError(int i, String s) {
        activity.hideLoading();
        //注册环信失败
        activity.runOnUiThread(new RegisterFailureTask(this));
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
