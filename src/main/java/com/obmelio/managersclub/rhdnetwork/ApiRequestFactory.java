package com.obmelio.managersclub.rhdnetwork;

import com.android.volley.Request;

import java.util.Map;

/**
 * Builds the POST request for one API command.
 */
public final class ApiRequestFactory {

    private ApiRequestFactory() {
    }

    /**
     * The request's code is the tag its listener receives (screens pick their parser by it);
     * the caller's tag is the Volley tag that {@link RhdApiClient#cancelRequests} matches.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static RhdStringRequest createApiRequest(String code, Map<String, String> params,
                                                    ResponseListener listener, String tag) {
        RhdStringRequest request = new RhdStringRequest(Request.Method.POST, RhdApiClient.getApiUrl());
        // A field left unset (null) is not sent, as the builders leave out empty ones.
        params.values().removeIf(java.util.Objects::isNull);
        request.setParams(params);
        request.setListener(listener);
        request.setTag(code);
        ((Request) request).setTag((Object) tag);
        return request;
    }
}
