/*
 * Wraps a Volley request so each outcome reaches one ResponseListener with the caller's tag. A
 * parsed body goes to onSuccess with code 0. A failure goes to onError with the HTTP status when a
 * response came back, otherwise with a small local code for the Volley error type. Subclasses do
 * the parsing and may set url and headers. Params must be in place before the request is sent,
 * while listener and tag are read only at delivery.
 */
package com.obmelio.managersclub.rhdnetwork;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Map;

public abstract class ApiRequest<T> extends Request<T> {

    protected ResponseListener<T> listener;

    protected String tag;

    protected String url;

    protected Map<String, String> params;

    protected Map<String, String> headers;

    public ApiRequest(int method, String url) {
        // The error listener is null because deliverError is overridden and routes failures
        // itself.
        super(method, url, null);
        // The single attempt waits 15500 ms, so a stall past 15.5 s ends as onError(tag, 6).
        int timeout = 15500;
        // no retries, constant backoff
        setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0F));
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public String getUrl() {
        return url != null ? url : super.getUrl();
    }

    public void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            if (error.networkResponse != null) {
                listener.onError(tag, error.networkResponse.statusCode);
            } else {
                int errorCode = -1;
                if (error instanceof AuthFailureError) {
                    errorCode = 1;
                } else if (error instanceof NoConnectionError) {
                    errorCode = 3;
                } else if (error instanceof ParseError) {
                    errorCode = 4;
                } else if (error instanceof ServerError) {
                    errorCode = 5;
                } else if (error instanceof TimeoutError) {
                    errorCode = 6;
                } else if (error instanceof NetworkError) {
                    errorCode = 2;
                }
                listener.onError(tag, errorCode);
            }
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onSuccess(tag, 0, response);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null ? super.getHeaders() : headers;
    }
}
