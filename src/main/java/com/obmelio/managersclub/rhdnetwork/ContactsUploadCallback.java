/*
 * Feeds replies from the contacts upload back into RhdApiClient: each result wakes the upload
 * thread waiting on RhdApiClient.lock, or on failure first sets the client's failed flag, wakes
 * that thread, then hands the reply to the caller's listener.
 */
package com.obmelio.managersclub.rhdnetwork;

import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class ContactsUploadCallback implements ResponseListener<String> {
    final RhdApiClient owner;
    final ResponseListener callback;

    ContactsUploadCallback(RhdApiClient client, ResponseListener callback) {
        this.owner = client;
        this.callback = callback;
    }

    @Override
    public void onError(String errorString, int errorCode) {
        owner.failed = 1;
        // notify must run while holding the lock's monitor, otherwise Java throws
        // IllegalMonitorStateException.
        synchronized(RhdApiClient.lock) {
            RhdApiClient.lock.notify();
        }
        callback.onError(errorString, errorCode);
    }

    @Override
    public void onSuccess(String requestUrl, int requestCode, String response) {
        int statusCode = -1;
        // A null parse result leaves statusCode at -1, so an unparseable reply takes the failure
        // branch; only 0 counts as success.
        RhdResult result = ParserFactory.getParser(requestUrl).parse(response);
        if (result != null) {
            statusCode = result.getStatusCode();
        }
        if (statusCode == 0) {
            if (owner.directCallback) {
                this.callback.onSuccess(requestUrl, requestCode, response);
            }
            else {
                // Wake the upload thread so it can send the next batch
                synchronized(RhdApiClient.lock) {
                    RhdApiClient.lock.notify();
                }
            }
        }
        else {
            owner.failed = 1;
            synchronized(RhdApiClient.lock) {
                RhdApiClient.lock.notify();
            }
            this.callback.onSuccess(requestUrl, requestCode, response);
        }
    }

}
