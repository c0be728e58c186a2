/*
 * Receives a group-detail reply for RhdPiazzaFragment: errors close the loading indicator and show
 * the network error code, and successes go to executeAction with a GroupDetailResponseHandler.
 */
package com.obmelio.managersclub.rhdui.fragment;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class GroupDetailRequestCallback implements ResponseListener<String> {
    final RhdPiazzaFragment fragment;

    GroupDetailRequestCallback(RhdPiazzaFragment f){
        fragment = f;
    }

    @Override
    public void onError(String tag, int code) {
        fragment.dismissLoading();
        fragment.showNetworkError(code);
    }

    @Override
    public void onSuccess(String tag, int code, String response) {
        fragment.executeAction(tag, response, new GroupDetailResponseHandler(this));
    }
}
