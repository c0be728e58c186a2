/*
 * Routes a list fragment's network responses: an error calls handleResult(null) and then
 * showNetworkError, while a success passes the event key and body to fetchPage.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * @类说明 ListFragment的网络访问回调
 */
class ListFragmentNetCallback implements ResponseListener<String> {
    final RhdBaseListFragment fragment;

    ListFragmentNetCallback(RhdBaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String eventKey, int errorCode) {
        fragment.handleResult(null);
        fragment.showNetworkError(errorCode);
    }

    @Override
    public void onSuccess(String eventKey, int statusCode, String responseString) {
        fragment.fetchPage(eventKey, responseString);
    }
}
