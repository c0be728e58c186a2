/*
 * Receives a cancel-praise reply for RhdPiazzaFragment: errors close the loading indicator and
 * show the error code, and successes go to executeAction with a CancelPraiseResponseHandler.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class CancelPraiseRequestCallback implements ResponseListener<String> {
    final RhdPiazzaFragment fragment;

    CancelPraiseRequestCallback(RhdPiazzaFragment f) {
        fragment = f;
    }

    @Override
    public void onError(String tag, int code) {
        fragment.dismissLoading();
        fragment.showNetworkError(code);
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        // The handler reaches the fragment through this callback's field.
        fragment.executeAction(tag, response, new CancelPraiseResponseHandler(this));
    }
}
