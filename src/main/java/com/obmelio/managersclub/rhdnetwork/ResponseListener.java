/*
 * Gets each request's tag plus its parsed result or failure code.
 */
package com.obmelio.managersclub.rhdnetwork;

public interface ResponseListener<T> {

    public void onSuccess(String tag, int code, T t);

    public void onError(String tag, int code);

}
