/*
 * Runnable posted to the UI thread after a failed chat registration; it shows a long failure toast
 * on the register activity.
 */
package com.obmelio.managersclub.rhdui.activity.login;

class RegisterFailureTask implements Runnable {

    final RegisterChatCallback callback;

    RegisterFailureTask(RegisterChatCallback callback) {
        this.callback  = callback;
    }

    @Override
    public void run() {
        callback.activity.showLongToast("注册失败");
    }
}
