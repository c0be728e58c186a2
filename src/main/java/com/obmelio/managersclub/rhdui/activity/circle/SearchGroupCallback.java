/*
 * Receives the reply to the group request whose result SearchGroupResultCallback shows in
 * RhdQZSearchGroupResultActivty. An error hides the loading indicator and goes to onRequestError.
 * A reply goes to runRequestTask for parsing.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdnetwork.ResponseListener;

class SearchGroupCallback implements ResponseListener<String>{
    
    final RhdQZSearchGroupResultActivty activity;
    
    SearchGroupCallback(RhdQZSearchGroupResultActivty activity){
        
        this.activity = activity;
    }

    @Override
    public void onError(String reqTag, int errorNo) {
        
        activity.hideLoading();
        activity.onRequestError(errorNo);
    }

    @Override
    public void onSuccess(String reqTag, int statusCode, String jsonResult) {
        
        activity.runRequestTask(reqTag, jsonResult, new SearchGroupResultCallback(this));
    }

}
