package com.obmelio.managersclub.rhdnetwork;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * An API call whose answer is handed to the listener as the body text.
 */
public class RhdStringRequest extends ApiRequest<String> {

    public RhdStringRequest(int method, String url) {
        super(method, url);
        // Every call posts to the same URL, so answers must never come from Volley's cache.
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }
}
