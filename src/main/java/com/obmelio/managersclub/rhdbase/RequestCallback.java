/*
 * Callback for the fragment request tasks: it performs the request, receives the result, and says
 * whether and under which key to cache it.
 */
package com.obmelio.managersclub.rhdbase;

import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

public interface RequestCallback {
    RhdResult request(String url, String param);

    void onResult(RhdResult result);

    boolean shouldCache();

    String getCacheKey();
}
