package com.obmelio.managersclub.rhdnetwork;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Matches the queued requests whose Volley tag is the given one.
 */
class TagRequestFilter implements RequestQueue.RequestFilter {

    final RhdApiClient owner;
    final Object tag;

    TagRequestFilter(RhdApiClient owner, Object tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        return tag != null && tag.equals(request.getTag());
    }
}
