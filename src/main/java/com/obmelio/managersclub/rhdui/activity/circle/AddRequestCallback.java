/*
 * Receives the network reply to a join request from RhdQZSearchGroupOrFriendActivity. An error
 * hides the loading indicator and goes to onRequestError. A reply is handed to runRequestTask
 * together with AddRequestResultCallback, which parses it and shows the outcome.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class AddRequestCallback implements ResponseListener<String>{
    
    final RhdQZSearchGroupOrFriendActivity activity;
    
    AddRequestCallback(RhdQZSearchGroupOrFriendActivity activity){
        
        this.activity = activity;
    }

    @Override
    public void onError(String reqTag, int errorNo) {
        
        activity.hideLoading();
        activity.onRequestError(errorNo);
    }

    @Override
    public void onSuccess(String reqTag, int statusCode, String jsonResult) {
        
        activity.runRequestTask(reqTag, jsonResult, new AddRequestResultCallback(this));
    }

}
