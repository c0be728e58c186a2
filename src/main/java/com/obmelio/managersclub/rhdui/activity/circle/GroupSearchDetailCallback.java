/*
 * Receives the reply to a group lookup made from the search results screen. A failure hides the
 * loading view and passes the error number to the screen. A success is parsed through
 * runRequestTask with a GroupDetailCallback.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

/**
 * Error handling matches GroupSearchCallback, but a successful reply is handed to
 * GroupDetailCallback instead.
 */
class GroupSearchDetailCallback implements ResponseListener<String>{
    
    final RhdQZSearchGroupResultActivty activity;
    
    GroupSearchDetailCallback(RhdQZSearchGroupResultActivty activity){
        
        this.activity = activity;
    }

    @Override
    public void onError(String reqTag, int errorNo) {
        
        // Loading is hidden first, so the screen is not left spinning after an error.
        activity.hideLoading();
        activity.onRequestError(errorNo);
    }

    @Override
    public void onSuccess(String reqTag, int statusCode, String jsonResult) {
        
        activity.runRequestTask(reqTag, jsonResult, new GroupDetailCallback(this));
    }

}
