/*
 * Receives the response to undoing a praise on the search results screen. On error it hides the
 * loading indicator and reports the code. On success it passes the interface name and raw text to
 * runRequestTask together with OppotunityUnzambiaResultHandler.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class OppotunityUnzambiaCallback implements ResponseListener<String> {

    final RhdSearchOppotunityResultActivity activity;

    OppotunityUnzambiaCallback(RhdSearchOppotunityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String interfaceName, int errorCode) {
        activity.hideLoading();
        activity.onRequestError(errorCode);
    }

    @Override
    public void onSuccess(String interfaceName, int requestCode, String raw) {
        activity.runRequestTask(interfaceName, raw, new OppotunityUnzambiaResultHandler(this));
    }

}
