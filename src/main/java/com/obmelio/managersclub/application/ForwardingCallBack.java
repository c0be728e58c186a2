/*
 * Wraps an optional EMCallBack: errors and progress pass straight through, while success first
 * reloads user data on the helper's model and only then reaches the wrapped callback; a null
 * wrapped callback is allowed.
 */
package com.obmelio.managersclub.application;

import com.easemob.EMCallBack;

class ForwardingCallBack implements EMCallBack {
    final ChatHelper app;
    final EMCallBack callback;

    ForwardingCallBack(ChatHelper chathelper, EMCallBack emcallback) {
        app = chathelper;
        callback = emcallback;
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null)
            callback.onError(i, s);
    }

    @Override
    public void onProgress(int i, String s) {
        if (callback != null)
            callback.onProgress(i, s);
    }

    @Override
    public void onSuccess() {
        app.getModel().reloadUserData();
        if (callback != null)
            callback.onSuccess();
    }
}
