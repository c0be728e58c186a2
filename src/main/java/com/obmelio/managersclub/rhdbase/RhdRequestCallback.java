/*
 * Pairs a request, which RhdRequestTask calls in the background, with onResult, which receives
 * that request's result afterwards on the UI thread.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

/**
 * @类说明 网络请求回调接口
 * @className RhdRequestCallback
 */
public interface RhdRequestCallback {
    RhdResult request(String url, String param);
    
    void onResult(RhdResult result);
}
